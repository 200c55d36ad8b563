package com.branoro.commonui.util;

import android.content.Context;

/**
 * Display width and dp-to-pixel conversion from the context's display metrics.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
