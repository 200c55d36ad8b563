package com.drarezo.session.widget.biv;

import com.drarezo.session.widget.biv.loader.ImageLoader;

/**
 * Holds the process-wide ImageLoader that every BigImageView downloads through. It must be set
 * with initialize before a BigImageView shows an image.
 */
public final class BigImageViewer {
    private static volatile ImageLoader sImageLoader;

    private BigImageViewer() {
    }

    public static void initialize(ImageLoader imageLoader) {
        sImageLoader = imageLoader;
    }

    public static ImageLoader imageLoader() {
        ImageLoader loader = sImageLoader;
        if (loader == null) {
            throw new IllegalStateException("You must initialize BigImageViewer before using it!");
        }
        return loader;
    }
}
