package com.drarezo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

/**
 * Which phone maker's system the app runs on, from the device's manufacturer and brand.
 */
public final class RomUtils {

    /** Request code of the overlay-permission settings screen started by applyPermission. */
    public static final int ALERT_WINDOW_REQUEST_CODE = 0x3A1;

    private RomUtils() {
    }

    /** Whether the app may draw over other apps (always, before Android 6). */
    public static boolean checkFloatWindowPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** Opens the system screen that grants the overlay permission; the result comes to the activity. */
    public static void applyPermission(Activity activity) {
        applyPermission(activity, null);
    }

    /**
     * Opens the system screen that grants the overlay permission, with ALERT_WINDOW_REQUEST_CODE;
     * the result comes to the fragment added under fragmentTag when the activity holds one, else
     * to the activity.
     */
    public static void applyPermission(Activity activity, String fragmentTag) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        Fragment fragment = null;
        if (fragmentTag != null && activity instanceof FragmentActivity) {
            fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(fragmentTag);
        }
        if (fragment != null) {
            fragment.startActivityForResult(intent, ALERT_WINDOW_REQUEST_CODE);
        } else {
            activity.startActivityForResult(intent, ALERT_WINDOW_REQUEST_CODE);
        }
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
