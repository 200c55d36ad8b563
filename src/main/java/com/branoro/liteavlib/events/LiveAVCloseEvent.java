package com.branoro.liteavlib.events;

/**
 * Posted when a live room page closes; the live plugin answers its caller with {close:true}.
 */
public class LiveAVCloseEvent {
}
