package com.drarezo.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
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

    /**
     * Month, day, hour and minute of a millisecond timestamp, e.g. "03-14 09:05".
     */
    public static String formatDateMDHM(long millis) {
        return formatMessageTime(millis, "MM-dd HH:mm");
    }

    /**
     * Full date and 24-hour time of a millisecond timestamp, e.g. "2024-03-14 09:05:07".
     */
    public static String formatDateToYMDHMS(long millis) {
        return formatMessageTime(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Year, month and day of a millisecond timestamp, e.g. "2024-03-14".
     */
    public static String formatDateYMD(long millis) {
        return formatMessageTime(millis, "yyyy-MM-dd");
    }

    /**
     * A message time on the 12-hour clock: the clock time alone today, month and day this year,
     * the full date before.
     */
    public static String transformMessageTimeFor12(Context context, long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return formatMessageTime(millis, "yyyy-MM-dd");
        }
        if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            return formatMessageTime(millis, "MM-dd");
        }
        return formatMessageTime(millis, "h:mm a");
    }

    /**
     * A message time: the clock time alone today (12- or 24-hour as the device is set), month and
     * day this year, the full date before.
     */
    public static String transformMessageTime(Context context, long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return formatMessageTime(millis, "yyyy-MM-dd");
        }
        if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            return formatMessageTime(millis, "MM-dd");
        }
        return formatMessageTime(millis, DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a");
    }

    /**
     * A message time with its clock time always shown: the time alone today, with month and day
     * this year, with the full date before; 12- or 24-hour as the device is set.
     */
    public static String transformMessageTime2(Context context, long millis) {
        String clock = DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a";
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return formatMessageTime(millis, "yyyy-MM-dd " + clock);
        }
        if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            return formatMessageTime(millis, "MM-dd " + clock);
        }
        return formatMessageTime(millis, clock);
    }
}
