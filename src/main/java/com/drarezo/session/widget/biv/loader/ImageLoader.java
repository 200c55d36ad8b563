package com.drarezo.session.widget.biv.loader;

import android.net.Uri;

import java.io.File;

/**
 * Fetches the image behind a Uri into a local file and reports the steps to a Callback. A request
 * is named by the requestId its caller gives, so it can be cancelled.
 */
public interface ImageLoader {
    /** The file holds a still image. */
    int TYPE_STILL_IMAGE = 1;
    /** The file holds an animated GIF. */
    int TYPE_ANIMATED = 2;

    void loadImage(int requestId, Uri uri, ImageOptions options, Callback callback);

    void cancel(int requestId);

    interface Callback {
        /** The file came from the local cache. */
        void onCacheHit(int imageType, File image);

        /** The file had to be fetched from its source. */
        void onCacheMiss(int imageType, File image);

        void onStart();

        void onProgress(int progress);

        void onFinish();

        void onSuccess(File image);

        void onFail(Exception error);
    }
}
