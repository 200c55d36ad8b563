package com.branoro.liteavlib.widget;

/**
 * A playback quality offered by a room: its title and the stream address.
 */
public class TCVideoQuality {
    public String title;
    public String url;

    public TCVideoQuality(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
