package com.branoro.map.sdk.event;

/**
 * Posted when the module download queue is stopped before its tasks finished.
 */
public class DownloadInterruption {
}
