package com.branoro.utils;

import android.content.Context;

/**
 * Small view helpers.
 */
public final class Util {

    private Util() {
    }

    /** dp to whole pixels, rounded. */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
