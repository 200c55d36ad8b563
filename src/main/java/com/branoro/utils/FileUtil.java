package com.branoro.utils;

import com.branoro.filepicker.utils.PickerUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * File type helpers of the chat and favorites lists.
 */
public class FileUtil {

    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp4", "3gp", "m4v", "mkv", "mov", "avi", "wmv", "rm", "rmvb", "mpg", "mpeg"));

    private FileUtil() {
    }

    /**
     * The icon of a file type, by its extension (without the dot).
     */
    public static int getFileIcon(String ext) {
        return PickerUtil.getFileIcon(ext);
    }

    /**
     * A byte count as text with its unit, e.g. "1.5MB".
     */
    public static String formatFileSize(long size) {
        return PickerUtil.formatFileSize(size);
    }

    /**
     * Whether the path names a video file, told by its extension.
     */
    public static boolean isVideoFile(String path) {
        String ext = PickerUtil.getExtFromFilename(path);
        return VIDEO_EXTENSIONS.contains(ext.toLowerCase(Locale.ROOT));
    }
}
