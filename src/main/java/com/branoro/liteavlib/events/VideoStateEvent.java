package com.branoro.liteavlib.events;

/**
 * Posted by the floating player: stop = the floating window was closed, so the room stops.
 */
public class VideoStateEvent {
    private final boolean stop;

    public VideoStateEvent(boolean stop) {
        this.stop = stop;
    }

    public boolean isStop() {
        return stop;
    }
}
