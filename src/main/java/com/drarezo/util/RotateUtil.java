/*
 * Animates a view's rotation from one angle to another, over 200 ms unless a duration is given.
 */
package com.drarezo.util;

import android.view.View;

/**
 * Turns a view (an expand/collapse arrow) from one angle to another.
 */
public final class RotateUtil {

    private static final long DEFAULT_DURATION = 200;

    private RotateUtil() {
    }

    public static void rotate(View view, float fromDegrees, float toDegrees) {
        rotate(view, fromDegrees, toDegrees, DEFAULT_DURATION);
    }

    public static void rotate(View view, float fromDegrees, float toDegrees, long duration) {
        // Cancelling first and then jumping to fromDegrees makes a quick second call start at its
        // own angle, not mid-turn.
        view.animate().cancel();
        view.setRotation(fromDegrees);
        view.animate().rotation(toDegrees).setDuration(duration).start();
    }
}
