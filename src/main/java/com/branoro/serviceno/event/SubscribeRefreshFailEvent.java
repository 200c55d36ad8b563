package com.branoro.serviceno.event;

/**
 * Refreshing the subscribed service numbers from the server has failed.
 */
public class SubscribeRefreshFailEvent {
}
