package com.branoro.liteavlib.widget;

/**
 * Player settings shared by the room's player views.
 */
public class LivePlayerGlobalConfig {
    /** TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION: the whole picture, letterboxed. */
    public int renderMode = 1;
    public boolean enableHWAcceleration = true;

    private static final LivePlayerGlobalConfig INSTANCE = new LivePlayerGlobalConfig();

    public static LivePlayerGlobalConfig getInstance() {
        return INSTANCE;
    }
}
