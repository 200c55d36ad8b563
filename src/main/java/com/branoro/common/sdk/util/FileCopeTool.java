/*
 * Copies a module folder from the top of external storage into that module's folder under URL's
 * module path. The copy is recursive and overwrites files of the same name. Files found only in
 * the target are left in place, and a missing source folder does nothing.
 */
package com.branoro.common.sdk.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of a web module loaded for debugging: a module folder pushed to the SD card under its
 * identifier is copied over the installed one in URL.getModulePath.
 */
public final class FileCopeTool {

    private FileCopeTool() {
    }

    public static boolean isFileExist(String dir, String name) {
        return dir != null && new File(dir, name).isFile();
    }

    public static void copyFile(String identifier) {
        File from = new File(Environment.getExternalStorageDirectory(), identifier);
        if (from.isDirectory()) {
            copy(from, new File(URL.getModulePath(identifier)));
        }
    }

    private static void copy(File from, File to) {
        if (from.isDirectory()) {
            // mkdirs creates the target folder and any missing parents before the children are
            // copied into it.
            to.mkdirs();
            String[] names = from.list();
            if (names != null) {
                for (String name : names) {
                    copy(new File(from, name), new File(to, name));
                }
            }
            return;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A failed file is logged and skipped; the rest of the folder is still copied.
            e.printStackTrace();
        }
    }
}
