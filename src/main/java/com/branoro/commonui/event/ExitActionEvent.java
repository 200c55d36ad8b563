package com.branoro.commonui.event;

/**
 * Closes every open common-UI page (sticky).
 */
public class ExitActionEvent extends BaseEvent {
}
