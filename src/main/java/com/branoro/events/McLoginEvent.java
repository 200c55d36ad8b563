package com.branoro.events;

/**
 * Result of a login; posted sticky once the user has logged in.
 */
public class McLoginEvent {
    private final boolean success;

    private McLoginEvent(boolean success) {
        this.success = success;
    }

    public static McLoginEvent success() {
        return new McLoginEvent(true);
    }

    public boolean isSuccess() {
        return success;
    }
}
