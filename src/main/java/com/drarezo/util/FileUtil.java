package com.drarezo.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * File helpers for paths given as strings: existence, sizes, deleting and moving.
 */
public final class FileUtil {

    private FileUtil() {
    }

    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Size in bytes of the file at path, or of everything under it when it is a directory.
     */
    public static long getAllSize(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return 0;
        }
        return file.isDirectory() ? FileUtils.getDirLength(file) : file.length();
    }

    /**
     * Deletes what is under path; with deleteSelf the file or directory at path goes too.
     */
    public static boolean deleteFile(String path, boolean deleteSelf) {
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }
        boolean ok = !file.isDirectory() || FileUtils.deleteAllInDir(file);
        if (deleteSelf || !file.isDirectory()) {
            ok &= file.delete();
        }
        return ok;
    }

    /**
     * A byte count as text with one or two decimals and its unit, e.g. "1.5 MB".
     */
    public static String convertFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = (int) Math.min(units.length - 1, Math.floor(Math.log10(size) / Math.log10(1024)));
        return new DecimalFormat("#,##0.##").format(size / Math.pow(1024, unit)) + " " + units[unit];
    }

    /**
     * Moves file into dir under name (copying when a rename is not possible); the new path.
     */
    public static String moveFile(File file, String dir, String name) throws IOException {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File target = new File(folder, name);
        if (target.exists() && !target.delete()) {
            throw new IOException("Cannot replace " + target);
        }
        if (!file.renameTo(target)) {
            try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            file.delete();
        }
        return target.getAbsolutePath();
    }
}
