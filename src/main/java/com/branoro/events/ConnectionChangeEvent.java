package com.branoro.events;

/**
 * Posted by ConnectionChangeReceiver when the network connection changes; type is the connection
 * type the receiver found.
 */
public class ConnectionChangeEvent {
    private int type;

    public ConnectionChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
