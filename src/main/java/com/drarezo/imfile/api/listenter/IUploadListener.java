/*
 * Callbacks for a single upload. Each one is given the task id and the request it belongs to.
 * onSuccess also receives the finished IMFileTask, and onError receives the failure.
 */
package com.drarezo.imfile.api.listenter;

import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.IMFileRequest;

/** Progress of one upload; taskId is the request id. */
public interface IUploadListener {
    void onStart(String taskId, IMFileRequest request);

    void onProcess(String taskId, IMFileRequest request, long progress, long total);

    void onSuccess(String taskId, IMFileRequest request, IMFileTask task);

    void onError(String taskId, IMFileRequest request, Throwable e);

    void onCancel(String taskId, IMFileRequest request);
}
