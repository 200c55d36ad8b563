package com.branoro.liteavlib.utils;

import java.util.Locale;

/**
 * Player times, given in milliseconds.
 */
public class LiveTimeUtil {

    /** Whole seconds of a time in milliseconds (the danmu buckets are per second). */
    public static int formattedSecondTime(long timeMs) {
        return (int) (timeMs / 1000);
    }

    /** "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String formattedTime(long timeMs) {
        long totalSeconds = timeMs / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
