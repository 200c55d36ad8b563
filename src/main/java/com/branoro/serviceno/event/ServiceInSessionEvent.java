package com.branoro.serviceno.event;

/**
 * The service numbers shown in the session list have changed.
 */
public class ServiceInSessionEvent {
}
