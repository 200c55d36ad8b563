package com.branoro.map.sdk.event;

/**
 * Posted when the user logs out of the app.
 */
public class LogoutEvent {
}
