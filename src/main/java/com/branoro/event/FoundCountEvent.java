package com.branoro.event;

/**
 * The count for the found tab's badge (posted sticky).
 */
public class FoundCountEvent {
    private final int count;

    public FoundCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
