package com.branoro.utils;

/**
 * Settings of this build for the com.branoro modules: read from the same settings file as
 * {@link com.drarezo.util.BuildConfigHelper}.
 */
public final class BuildConfigHelper {

    private BuildConfigHelper() {
    }

    public static String string(String key) {
        return com.drarezo.util.BuildConfigHelper.string(key);
    }

    public static String string(String key, String def) {
        return com.drarezo.util.BuildConfigHelper.string(key, def);
    }

    public static int intV(String key, int def) {
        return com.drarezo.util.BuildConfigHelper.intV(key, def);
    }

    public static String baseHost() {
        return com.drarezo.util.BuildConfigHelper.baseHost();
    }
}
