package com.drarezo.util;

import android.content.Context;

/**
 * String helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** The app's string resource of that name; Resources.NotFoundException when there is none. */
    public static String getStringByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return context.getString(id);
    }
}
