package com.branoro.other.sncode.socket;

/**
 * Told on the main thread when the device socket is connected.
 */
public interface OnConnectionListener {
    void onConnected();
}
