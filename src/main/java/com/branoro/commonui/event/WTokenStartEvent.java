package com.branoro.commonui.event;

/**
 * Fetching the wallet token has started.
 */
public class WTokenStartEvent extends BaseEvent {
}
