package com.drarezo.imfile.impl;

/** Keys of thumbnails: "<key>#<level>" names the level's copy of the file key (level 0 is the key). */
public class FileKeyHelper {
    private static final char LEVEL = '#';

    public static String getThumFileKey(String fileKey, int level) {
        return level <= 0 ? fileKey : fileKey + LEVEL + level;
    }

    static String baseKey(String key) {
        int index = key.lastIndexOf(LEVEL);
        return index < 0 ? key : key.substring(0, index);
    }

    static int level(String key) {
        int index = key.lastIndexOf(LEVEL);
        return index < 0 ? 0 : Integer.parseInt(key.substring(index + 1));
    }
}
