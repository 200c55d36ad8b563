package com.drarezo.app.card.event;

/**
 * The page holding the Weex cards became visible (true) or hidden (false).
 */
public class WeexCardPageAppearEvent {
    private final boolean visible;

    public WeexCardPageAppearEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
