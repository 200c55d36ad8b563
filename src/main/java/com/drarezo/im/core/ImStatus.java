package com.drarezo.im.core;

import com.drarezo.im.api.listener.StatusListener;
import com.drarezo.im.api.type.StatusCode;

/** The current IM connection status; a change is told to every StatusListener on the main thread. */
public class ImStatus {

    private static final ImStatus INSTANCE = new ImStatus();

    private volatile StatusCode statusCode = StatusCode.DISCONNECT;

    public static ImStatus getInstance() {
        return INSTANCE;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    /** Sets the status and tells the StatusListeners. */
    public void change(StatusCode statusCode) {
        setStatusCode(statusCode);
        ImListeners.builder()
                .flowable(StatusListener.class)
                .ui()
                .subscribe(listener -> listener.change(statusCode));
    }
}
