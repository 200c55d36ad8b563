/*
 * Loads key-value pairs from a raw resource once into a Properties object and hands them out as
 * strings or longs, with defaults from the caller.
 */
package com.drarezo.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Settings read from a properties file shipped as a raw resource.
 */
public final class PropertiesUtils {
    private final Properties properties;

    private PropertiesUtils(Properties properties) {
        this.properties = properties;
    }

    public static PropertiesUtils readProperties(Context context, int rawRes) {
        Properties properties = new Properties();
        try (InputStream in = context.getResources().openRawResource(rawRes)) {
            properties.load(in);
        } catch (IOException e) {
            // A resource that cannot be read surfaces as an unchecked exception at load time, not
            // as an empty set of settings.
            throw new IllegalStateException(e);
        }
        return new PropertiesUtils(properties);
    }

    public String getString(String key, String def) {
        return properties.getProperty(key, def);
    }

    /**
     * def when the key is missing or not a number.
     */
    public long getLong(String key, long def) {
        String value = properties.getProperty(key);
        if (value == null) {
            return def;
        }
        try {
            // Example: " 30 " parses to 30 after trimming, while "30s" throws and falls back to
            // def.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
