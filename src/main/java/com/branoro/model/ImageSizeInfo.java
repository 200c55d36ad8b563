package com.branoro.model;

/**
 * The size (px) an image is shown at.
 */
public class ImageSizeInfo {
    public int width;
    public int height;

    public ImageSizeInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
