package com.drarezo.log.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Text helpers of the log printer.
 */
public final class Utils {

    private static final int LINE_MAX = 3072;

    private Utils() {
    }

    /**
     * Splits a long message into pieces of at most 3072 characters.
     */
    public static List<String> largeStringToList(String msg) {
        List<String> list = new ArrayList<>();
        for (int start = 0; start < msg.length(); start += LINE_MAX) {
            list.add(msg.substring(start, Math.min(msg.length(), start + LINE_MAX)));
        }
        return list;
    }

    /**
     * Border pieces: 1 top line, 2 bottom line, 3 the left edge of a content line.
     */
    public static String printDividingLine(int dir) {
        switch (dir) {
            case 1:
                return "╔═══════════════════════════════════════════════════════════════════════════════════════════════════";
            case 2:
                return "╚═══════════════════════════════════════════════════════════════════════════════════════════════════";
            case 3:
                return "║ ";
            default:
                return "";
        }
    }
}
