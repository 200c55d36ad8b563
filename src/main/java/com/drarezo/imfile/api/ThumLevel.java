package com.drarezo.imfile.api;

/** Image sizes a file can be fetched in: 0 the original, 1..MAX ever smaller thumbnails. */
public class ThumLevel {
    public static final int ORIGINAL = 0;
    public static final int MAX = 3;

    /** The nearest level that exists. */
    public static int getSecondaryLevel(int level) {
        return Math.max(ORIGINAL, Math.min(level, MAX));
    }
}
