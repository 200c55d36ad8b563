package com.branoro.events;

/**
 * Posted when the user's extended information (signature) has changed.
 */
public class RefreshExtInfoEvent {
}
