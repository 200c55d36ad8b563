package com.branoro.events;

/**
 * Shows or hides the bottom navigation bar of the home screen.
 */
public class BottomBarEvent {
    public boolean visible;

    public BottomBarEvent(boolean visible) {
        this.visible = visible;
    }
}
