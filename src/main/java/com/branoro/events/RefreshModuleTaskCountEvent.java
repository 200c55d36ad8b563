package com.branoro.events;

/**
 * Asks the workplace screens to fetch the task count of one module again.
 */
public class RefreshModuleTaskCountEvent {
    private String identifier;

    public RefreshModuleTaskCountEvent(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
