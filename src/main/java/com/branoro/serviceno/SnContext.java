package com.branoro.serviceno;

/**
 * Implemented by the application: the service-number server and its article page address.
 */
public interface SnContext {

    String getSnHost();

    String getSnImgTextDetailUrl();
}
