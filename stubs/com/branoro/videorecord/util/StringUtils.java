// Stand-in for com.branoro.videorecord.util.StringUtils of the video recording module (not in the sources,
// not served). Only the member the app calls: a byte count as readable text, e.g. 1536 -> "1.50 KB".
package com.branoro.videorecord.util;

import java.util.Locale;

public final class StringUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private StringUtils() {
    }

    public static String generateFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f %s", value, UNITS[unit]);
    }
}
