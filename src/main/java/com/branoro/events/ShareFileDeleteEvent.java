package com.branoro.events;

/**
 * Shared files have been deleted on the server; body is JSON with "mids", the ids of the messages
 * that carried them.
 */
public class ShareFileDeleteEvent {
    private String body;

    public ShareFileDeleteEvent(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
