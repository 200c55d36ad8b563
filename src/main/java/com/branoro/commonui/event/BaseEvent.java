package com.branoro.commonui.event;

/**
 * Base of the common UI's sticky events.
 */
public class BaseEvent {
}
