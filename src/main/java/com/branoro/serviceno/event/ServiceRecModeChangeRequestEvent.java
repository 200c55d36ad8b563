package com.branoro.serviceno.event;

/**
 * A change of a service number's receive mode has been requested.
 */
public class ServiceRecModeChangeRequestEvent {
}
