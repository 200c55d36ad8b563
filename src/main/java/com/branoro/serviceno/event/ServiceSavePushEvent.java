package com.branoro.serviceno.event;

/**
 * A service-number push has been saved.
 */
public class ServiceSavePushEvent {
}
