package com.branoro.commonui.event;

/**
 * The session sid was read: its unread state is to be updated.
 */
public class SessionUpdateReadEvent {

    public final String sid;

    public SessionUpdateReadEvent(String sid) {
        this.sid = sid;
    }
}
