/*
 * Glide ModelLoader for URIs whose scheme is McUriLoader's SCHEME and whose authority is "group".
 * For each request it creates a GroupUriFetcher and uses the URI itself as the cache key.
 */
package com.branoro.glide.model;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public class GroupUriLoader extends McUriLoader {
    private static final String AUTHORITY = "group";
    private Context mContext;

    public GroupUriLoader(Context context) {
        this.mContext = context;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        GroupUriFetcher fetcher = new GroupUriFetcher(mContext, uri, options);
        // The whole URI, query included, is the cache key. Two URIs for the same id that differ
        // only in group_color are cached apart. Width and height are not part of the key.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), fetcher);
    }

    @Override
    public boolean handles(Uri uri) {
        // Both the scheme and the authority must match. Other URIs with the same scheme are left
        // to other loaders.
        return SCHEME.equals(uri.getScheme()) && AUTHORITY.equals(uri.getAuthority());
    }


    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        private Context mContext;

        public Factory(Context context) {
            // The application context is kept, so the loaders built later hold it rather than the
            // context passed in.
            this.mContext = context.getApplicationContext();
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new GroupUriLoader(mContext);
        }

        @Override
        public void teardown() {

        }
    }
}
