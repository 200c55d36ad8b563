package com.branoro.commonui.event;

/**
 * The wallet token has been obtained.
 */
public class WTokenEvent extends BaseEvent {
}
