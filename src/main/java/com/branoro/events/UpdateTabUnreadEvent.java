package com.branoro.events;

/**
 * Asks the home screen to refresh the badge of the tab at index from the task count of the module
 * identifier.
 */
public class UpdateTabUnreadEvent {
    public int index;
    public String identifier;

    public UpdateTabUnreadEvent(int index, String identifier) {
        this.index = index;
        this.identifier = identifier;
    }
}
