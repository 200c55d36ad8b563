package com.drarezo.util;

import android.os.Build;

import java.util.Locale;

/**
 * Which phone maker's system the app runs on, from the device's manufacturer and brand.
 */
public final class RomUtils {

    private RomUtils() {
    }

    private static boolean isMaker(String... names) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        for (String name : names) {
            if (manufacturer.contains(name) || brand.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /** Huawei and Honor phones (EMUI). */
    public static boolean isEmuiRom() {
        return isMaker("huawei", "honor");
    }

    /** Xiaomi and Redmi phones (MIUI). */
    public static boolean isXiaomi() {
        return isMaker("xiaomi", "redmi");
    }

    public static boolean isVivoRom() {
        return isMaker("vivo");
    }

    public static boolean isOppoRom() {
        return isMaker("oppo", "realme", "oneplus");
    }
}
