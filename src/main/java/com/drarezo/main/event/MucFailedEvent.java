package com.drarezo.main.event;

/**
 * A MUC login or password check failed: the server's error code and message.
 */
public class MucFailedEvent {

    public final String code;
    public final String msg;

    public MucFailedEvent(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
