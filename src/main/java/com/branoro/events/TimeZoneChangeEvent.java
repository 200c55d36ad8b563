package com.branoro.events;

/**
 * Posted when the time zone shown for a session has changed.
 */
public class TimeZoneChangeEvent {
    private String sid;

    public TimeZoneChangeEvent(String sid) {
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }
}
