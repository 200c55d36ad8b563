/*
 * Carries one step of a transfer from IMFileManagerV5 to bus subscribers, together with the
 * request it belongs to.
 */
package com.drarezo.imfile.api;

import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.IMFileRequest;

/** A step of a transfer, posted on RxFileBus. */
public class IMFileEvent {

    /**
     * A transfer posts PRE once, PROCESS on each progress callback, then DONE or ERROR; a
     * cancelled one just stops posting.
     */
    public enum STATE {
        PRE,
        PROCESS,
        DONE,
        ERROR
    }

    private final IMFileRequest request;
    private final STATE state;
    /**
     * Null for PRE and ERROR; errorCode is nonzero only with ERROR.
     */
    private final IMFileTask imFileTask;
    private final int errorCode;

    public IMFileEvent(IMFileRequest request, STATE state, IMFileTask imFileTask, int errorCode) {
        this.request = request;
        this.state = state;
        this.imFileTask = imFileTask;
        this.errorCode = errorCode;
    }

    public IMFileRequest getRequest() {
        return request;
    }

    public STATE getState() {
        return state;
    }

    public IMFileTask getImFileTask() {
        return imFileTask;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
