package com.branoro.liteavlib;

import com.branoro.liteavlib.widget.LivePlayerViewEx;

/**
 * State shared between the new-UI room and its floating-window service: the player view whose
 * video the float window takes, and whether that window is showing.
 */
public class Constents {
    public static LivePlayerViewEx mVideoViewLayout;
    public static boolean isShowFloatWindow;
}
