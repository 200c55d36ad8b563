package com.branoro.events;

/**
 * Posted when the message receive mode (mute, notify) of a session has changed.
 */
public class RecModeChangeEvent {
}
