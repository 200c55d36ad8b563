package com.drarezo.util;

import android.content.Context;
import android.os.Environment;

/**
 * External storage helpers.
 */
public final class SDCardUtils {

    private SDCardUtils() {
    }

    /**
     * Whether external storage is mounted and the app has a directory on it.
     */
    public static boolean isSDCardEnable(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context.getExternalFilesDir(null) != null;
    }
}
