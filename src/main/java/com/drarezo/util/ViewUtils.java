package com.drarezo.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * View and window helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Shows the activity over the status bar (fullScreen true) or gives the status bar back.
     */
    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
