/*
 * Reads the width and height in pixels from the display metrics of the context's resources,
 * reading them anew on each call.
 */
package com.drarezo.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
