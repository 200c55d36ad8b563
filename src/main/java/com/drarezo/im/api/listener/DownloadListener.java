package com.drarezo.im.api.listener;

import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.IMFileRequest;

/** Progress of one download of the file SDK; source is the file key. */
public interface DownloadListener {
    void onStart(String source, IMFileRequest request);

    void onSuccess(String source, IMFileRequest request, IMFileTask task);

    void onError(String source, IMFileRequest request, Throwable e);

    void onCancel(String source, IMFileRequest request);

    void onProcess(String source, IMFileRequest request, long progress, long total);
}
