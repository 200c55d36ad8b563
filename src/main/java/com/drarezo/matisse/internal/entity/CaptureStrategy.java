package com.drarezo.matisse.internal.entity;

/**
 * Where a photo taken from the picker is stored: in the public Pictures directory (isPublic) or in the app's
 * own external files, and the FileProvider authority that shares the file with the camera.
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
