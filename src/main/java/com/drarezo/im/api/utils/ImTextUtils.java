/*
 * Text checks that accept null: isEmpty treats null as empty, and equals compares characters, so a
 * String and a StringBuilder with the same text are equal.
 */
package com.drarezo.im.api.utils;

/** Text checks without Android (the SDK's own). */
public class ImTextUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        return a != null && b != null && a.toString().contentEquals(b);
    }
}
