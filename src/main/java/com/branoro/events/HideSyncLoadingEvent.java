package com.branoro.events;

/**
 * Posted when the organization sync has finished, so screens can hide their sync loading state.
 */
public class HideSyncLoadingEvent {
}
