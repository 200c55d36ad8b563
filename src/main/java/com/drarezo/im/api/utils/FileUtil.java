package com.drarezo.im.api.utils;

import java.io.File;

/** File checks of the SDK. */
public class FileUtil {

    /** A file (not a directory) is at path. */
    public static boolean isExist(String path) {
        return path != null && new File(path).isFile();
    }

    /** Size in bytes of the file at path, 0 when there is none. */
    public static long getFileSize(String path) {
        return isExist(path) ? new File(path).length() : 0;
    }
}
