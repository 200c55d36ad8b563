package com.branoro.events;

/**
 * Shows or hides the title bar of the web page that has no listener of its own.
 */
public class TitleBarEvent {
    public boolean show;
    public String title;

    public TitleBarEvent(boolean show, String title) {
        this.show = show;
        this.title = title;
    }
}
