/*
 * Fetches an image into Glide's disk cache and reports it as a local file. loadImage cancels any
 * request with the same id, stores a CustomTarget under that id and starts a Glide download into
 * it. A RequestListener records whether the file came from the network before the target reports
 * cache hit or miss, progress 100, success and finish. A failure reports fail and finish. Either
 * ending drops the target from the map, and cancel clears it in Glide.
 */
package com.drarezo.session.widget.biv.loader.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.drarezo.session.widget.biv.loader.ImageLoader;
import com.drarezo.session.widget.biv.loader.ImageOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Downloads images into Glide's disk cache and hands the cached file to the callback.
 */
public final class GlideImageLoader implements ImageLoader {
    private final RequestManager mRequestManager;
    /**
     * Live targets by request id, so cancel can find and clear them.
     */
    private final SparseArray<CustomTarget<File>> mRequestTargets = new SparseArray<>();

    private GlideImageLoader(Context context) {
        mRequestManager = Glide.with(context);
    }

    public static GlideImageLoader with(Context context) {
        return new GlideImageLoader(context);
    }

    @Override
    public void loadImage(int requestId, Uri uri, ImageOptions options, Callback callback) {
        // One-element array so the anonymous listener can set a flag the target reads; Glide calls
        // the RequestListener before the target.
        final boolean[] remote = new boolean[1];
        CustomTarget<File> target = new CustomTarget<File>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                callback.onStart();
            }

            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                // Only this request's own entry is removed, since a newer request may already hold
                // the id.
                forget(requestId, this);
                int type = imageType(resource);
                if (remote[0]) {
                    callback.onCacheMiss(type, resource);
                } else {
                    callback.onCacheHit(type, resource);
                }
                // Glide's download reports no partial progress, so a finished request reports 100
                // in one step.
                callback.onProgress(100);
                callback.onSuccess(resource);
                callback.onFinish();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                forget(requestId, this);
                callback.onFail(new IOException("failed to load " + uri));
                callback.onFinish();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
        // A second load with the same id replaces the first, whose target is cleared and never
        // reports.
        cancel(requestId);
        mRequestTargets.put(requestId, target);
        RequestOptions requestOptions = options == null ? new RequestOptions() : options.applyTo(new RequestOptions());
        mRequestManager.download(uri)
                .apply(requestOptions)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> t, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> t, DataSource dataSource, boolean isFirstResource) {
                        remote[0] = dataSource == DataSource.REMOTE;
                        // Returning false lets Glide go on to deliver the file to the target.
                        return false;
                    }
                })
                .into(target);
    }

    private synchronized void forget(int requestId, CustomTarget<File> target) {
        if (mRequestTargets.get(requestId) == target) {
            mRequestTargets.remove(requestId);
        }
    }

    @Override
    public synchronized void cancel(int requestId) {
        CustomTarget<File> target = mRequestTargets.get(requestId);
        if (target != null) {
            mRequestTargets.remove(requestId);
            mRequestManager.clear(target);
        }
    }

    /** GIF files start with "GIF8"; anything else is shown as a still image. */
    static int imageType(File file) {
        byte[] head = new byte[4];
        // try-with-resources closes the stream on every path.
        try (InputStream in = new FileInputStream(file)) {
            if (in.read(head) == 4 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8') {
                return TYPE_ANIMATED;
            }
        } catch (IOException e) {
            // An unreadable file is handed on as a still image; the view reports its own failure.
            return TYPE_STILL_IMAGE;
        }
        return TYPE_STILL_IMAGE;
    }
}
