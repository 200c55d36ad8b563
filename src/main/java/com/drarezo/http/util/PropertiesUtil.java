package com.drarezo.http.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * A properties file from the app's assets (read as UTF-8).
 */
public class PropertiesUtil {

    private final Properties properties;

    private PropertiesUtil(Properties properties) {
        this.properties = properties;
    }

    /**
     * Reads assets/name; a missing or unreadable file gives an empty set.
     */
    public static PropertiesUtil readProperties(Context context, String name) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(name)) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            properties.clear();
        }
        return new PropertiesUtil(properties);
    }

    public String getString(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }
}
