/*
 * Glide model loader that fetches GlideUrls through an OkHttp Call.Factory. The Factory holds a
 * client and build hands it to each new loader. Each buildLoadData then wraps the URL in an
 * OkHttpStreamFetcher keyed by the GlideUrl itself. The no-argument Factory uses one process-wide
 * OkHttpClient, created on first use, so all loaders built that way share that one client.
 */
package com.branoro.glide.model;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Loads GlideUrls through OkHttp with OkHttpStreamFetcher. The factory's shared client is also used
 * by the avatar interceptors.
 */
public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    private final Call.Factory client;

    public OkHttpUrlLoader(@NonNull Call.Factory client) {
        this.client = client;
    }

    @Override
    public boolean handles(@NonNull GlideUrl url) {
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        // The GlideUrl is also the load key, so requests for the same URL and headers map to the
        // same cache entries.
        return new LoadData<>(model, new OkHttpStreamFetcher(client, model, options));
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * This is volatile so that the double-checked lock in getInternalClient gives other
         * threads a fully built client.
         */
        private static volatile Call.Factory internalClient;
        private final Call.Factory client;

        public Factory() {
            this(getInternalClient());
        }

        public Factory(@NonNull Call.Factory client) {
            this.client = client;
        }

        public static Call.Factory getInternalClient() {
            // The first check runs without the lock, so calls after creation never take it. The
            // second check, inside the lock, stops two threads that both saw null from each
            // creating a client.
            if (internalClient == null) {
                synchronized (Factory.class) {
                    if (internalClient == null) {
                        internalClient = new OkHttpClient();
                    }
                }
            }
            return internalClient;
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void teardown() {
            // The client is shared with the interceptors, so it stays open.
        }
    }
}
