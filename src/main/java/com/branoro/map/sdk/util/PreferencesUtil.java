/*
 * Keeps string values in one private preferences file that every method reopens by its fixed name,
 * so all of them share one store.
 */
package com.branoro.map.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values that web pages store through the plugins, kept in one preferences file.
 */
public class PreferencesUtil {
    private static final String NAME = "map_sdk_values";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setValue(Context context, String key, String value) {
        // apply makes the value readable at once but writes it to disk in the background, with no
        // failure reported to the caller.
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getValue(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static void removeValue(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }
}
