package com.drarezo.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting for message lists and sync stamps.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    /**
     * Formats a millisecond timestamp with the given pattern in the default time zone.
     */
    public static String formatMessageTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
