package com.drarezo.im.api.listener;

import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.IMFileRequest;

/** Upload of a video and its cover image: each part reports (isVideo tells which), then onDone. */
public interface UploadVideoListener {
    void onStart(boolean isVideo, String taskId, IMFileRequest request);

    void onProcess(boolean isVideo, String taskId, IMFileRequest request, long progress, long total);

    void onSuccess(boolean isVideo, String taskId, IMFileRequest request, IMFileTask task);

    void onError(boolean isVideo, String taskId, IMFileRequest request, Throwable e);

    void onCancel(boolean isVideo, String taskId, IMFileRequest request);

    void onDone(IMFileRequest request, IMFileTask imgTask, IMFileTask videoTask);
}
