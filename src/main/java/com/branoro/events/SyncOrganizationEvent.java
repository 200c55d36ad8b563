package com.branoro.events;

/**
 * Progress of the organization sync: a percentage and the step's text.
 */
public class SyncOrganizationEvent {
    private int progress;
    private String message;

    public SyncOrganizationEvent(int progress, String message) {
        this.progress = progress;
        this.message = message;
    }

    public int getProgress() {
        return progress;
    }

    public String getMessage() {
        return message;
    }
}
