package com.drarezo.util;

import java.util.regex.Pattern;

/**
 * Whole-text checks against common patterns.
 */
public final class RegexUtils {

    private static final Pattern URL = Pattern.compile(
            "^(?i)((https?|ftp)://)?([\\w-]+\\.)+[a-z]{2,}(:\\d{1,5})?(/[^\\s]*)?$");
    private static final Pattern EMAIL = Pattern.compile(
            "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private RegexUtils() {
    }

    /** Whether the whole text is a web address (scheme optional). */
    public static boolean isURL(CharSequence input) {
        return input != null && URL.matcher(input).matches();
    }

    /** Whether the whole text is an e-mail address. */
    public static boolean isEmail(CharSequence input) {
        return input != null && EMAIL.matcher(input).matches();
    }
}
