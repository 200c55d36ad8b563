package com.branoro.events;

/**
 * Posted when a session of an aid type has been removed; screens of that type close.
 */
public class AidSessionRemoveEvent {
    private int aidType;

    public AidSessionRemoveEvent(int aidType) {
        this.aidType = aidType;
    }

    public int getAidType() {
        return aidType;
    }
}
