package com.branoro.common.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.drarezo.util.BuildConfigHelper;

import java.io.File;

/**
 * App version, package, storage paths and the app server's root address, filled in by init.
 */
public final class URL {

    public static int APP_BUILD;
    public static String APP_VERSION;
    public static String APP_PACKAGE_NAME;
    public static String CACHE_PATH;
    public static String CROP_IMAGES_PATH;
    public static String ROOT_URL;
    private static String MODULE_PATH;

    private URL() {
    }

    /**
     * Fills in the values; with external true, files are kept on external storage when there is
     * some.
     */
    @SuppressWarnings("deprecation")
    public static void init(Context context, boolean external) {
        APP_PACKAGE_NAME = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(APP_PACKAGE_NAME, 0);
            APP_BUILD = info.versionCode;
            APP_VERSION = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            APP_BUILD = 0;
            APP_VERSION = "";
        }
        File cacheDir = external && context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        CACHE_PATH = cacheDir.getAbsolutePath();
        CROP_IMAGES_PATH = CACHE_PATH;
        File filesDir = external && context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        MODULE_PATH = filesDir.getAbsolutePath() + File.separator + "www";
        ROOT_URL = BuildConfigHelper.mamApi();
    }

    /**
     * Address of a file on the app server: a full address stays as it is, a path is taken from
     * ROOT_URL.
     */
    public static String getDownloadUrl(String fileName) {
        if (fileName == null || fileName.startsWith("http://") || fileName.startsWith("https://")) {
            return fileName;
        }
        String root = ROOT_URL == null ? "" : ROOT_URL;
        if (root.endsWith("/") && fileName.startsWith("/")) {
            return root + fileName.substring(1);
        }
        if (!root.endsWith("/") && !fileName.startsWith("/")) {
            return root + "/" + fileName;
        }
        return root + fileName;
    }

    /**
     * Folder of an unpacked web module.
     */
    public static String getModulePath(String name) {
        return MODULE_PATH + File.separator + name;
    }

    /**
     * Start page of an unpacked web module, as a file URL to load.
     */
    public static String getSDFile(String name) {
        return "file://" + getModulePath(name) + File.separator + "index.html";
    }
}
