package com.branoro.widget.guideview;

/**
 * Guide overlay settings shared with GuideUiHelper: where a guide's view sits against its target,
 * and the listener told when the guide shows and goes.
 */
public class GuideBuilder {
    public static final int ANCHOR_LEFT = 1;
    public static final int ANCHOR_RIGHT = 2;
    public static final int ANCHOR_TOP = 3;
    public static final int ANCHOR_BOTTOM = 4;
    public static final int ANCHOR_OVER = 5;

    public static final int FIT_CENTER = 16;
    public static final int FIT_START = 32;
    public static final int FIT_END = 48;

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }
}
