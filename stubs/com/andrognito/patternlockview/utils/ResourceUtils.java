/*
 * Stand-in for com.andrognito.patternlockview.utils.ResourceUtils of the pattern lock library
 * (andrognito patternlockview, not served): reads resource values for the view's settings.
 */
package com.andrognito.patternlockview.utils;

import android.content.Context;

public class ResourceUtils {
    private ResourceUtils() {
    }

    public static float getDimensionInPx(Context context, int dimentionRes) {
        return context.getResources().getDimension(dimentionRes);
    }
}
