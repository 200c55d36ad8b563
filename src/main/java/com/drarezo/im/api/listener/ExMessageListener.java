package com.drarezo.im.api.listener;

/** Receives a pushed line whose service the SDK does not handle itself, as JSON text. */
public interface ExMessageListener extends ImListener {
    void onResult(String ext);
}
