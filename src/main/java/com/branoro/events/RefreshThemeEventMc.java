package com.branoro.events;

/**
 * Posted when the theme has changed and the main screen must redraw.
 */
public class RefreshThemeEventMc {
}
