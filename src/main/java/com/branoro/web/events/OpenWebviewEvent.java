package com.branoro.web.events;

/**
 * Posted when a page says it is ready (closeWaitView): the container hides its wait view.
 */
public class OpenWebviewEvent {
}
