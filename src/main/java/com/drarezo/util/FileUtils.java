package com.drarezo.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * File helpers.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * A byte count as text with the fitting unit, e.g. "1.50MB".
     */
    public static String byte2FitMemorySize(long byteNum) {
        if (byteNum < 0) {
            return "shouldn't be less than zero!";
        } else if (byteNum < 1024) {
            return String.format(Locale.getDefault(), "%.2fB", (double) byteNum);
        } else if (byteNum < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fKB", (double) byteNum / 1024);
        } else if (byteNum < 1024L * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fMB", (double) byteNum / (1024 * 1024));
        } else {
            return String.format(Locale.getDefault(), "%.2fGB", (double) byteNum / (1024L * 1024 * 1024));
        }
    }

    /**
     * Sets the file's permission bits, e.g. "604".
     */
    public static void chmod(String permission, String path) {
        try {
            Runtime.getRuntime().exec(new String[]{"chmod", permission, path}).waitFor();
        } catch (IOException e) {
            android.util.Log.e("FileUtils", "chmod " + path, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Deletes everything inside the directory at dirPath, keeping the directory.
     */
    public static boolean deleteAllInDir(String dirPath) {
        return deleteAllInDir(dirPath == null ? null : new File(dirPath));
    }

    /**
     * Deletes everything inside dir, keeping dir; true when all went.
     */
    public static boolean deleteAllInDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return dir != null && !dir.exists();
        }
        boolean ok = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    ok &= deleteAllInDir(file);
                }
                ok &= file.delete();
            }
        }
        return ok;
    }

    /**
     * Total size in bytes of the files under the directory at dirPath.
     */
    public static long getDirLength(String dirPath) {
        return dirPath == null ? 0 : getDirLength(new File(dirPath));
    }

    /**
     * Total size in bytes of the files under dir.
     */
    public static long getDirLength(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return 0;
        }
        long length = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                length += file.isDirectory() ? getDirLength(file) : file.length();
            }
        }
        return length;
    }

    /**
     * Copies the asset fileName to path; the written file, or null when the asset can't be read.
     */
    public static File getAssetsFile(Context context, String fileName, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return null;
        }
        try (InputStream in = context.getAssets().open(fileName); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public static String getFileExtension(File file) {
        return file == null ? null : getFileExtension(file.getPath());
    }

    /**
     * The part after the last dot of the file name, or "".
     */
    public static String getFileExtension(String filePath) {
        if (filePath == null || filePath.trim().isEmpty()) {
            return "";
        }
        int lastPoi = filePath.lastIndexOf('.');
        int lastSep = filePath.lastIndexOf(File.separator);
        if (lastPoi == -1 || lastSep >= lastPoi) {
            return "";
        }
        return filePath.substring(lastPoi + 1);
    }
}
