/*
 * Glide loader for mc URIs whose authority is user. handles filters on the inherited SCHEME and on
 * the authority, and each match becomes a UserUriFetcher keyed by the whole Uri. The Factory keeps
 * the application context and passes it to every loader it builds.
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

/**
 * mc://user?uid=&appkey=[&data=true]: the user's avatar (or, with data=true, the user as JSON)
 * through UserUriFetcher.
 */
public class UserUriLoader extends McUriLoader {
    static final String AUTHORITY = "user";
    private Context mContext;

    public UserUriLoader(Context context) {
        this.mContext = context;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // ObjectKey over the full Uri means the avatar variant and the data=true variant of one
        // user are keyed apart, as are different uid or appkey values.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), new UserUriFetcher(mContext, uri, options));
    }

    @Override
    public boolean handles(Uri uri) {
        return SCHEME.equals(uri.getScheme()) && AUTHORITY.equals(uri.getAuthority());
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private Context mContext;

        public Factory(Context context) {
            // Keeping the application context rather than the caller's stops the long-lived
            // factory from holding an activity.
            this.mContext = context.getApplicationContext();
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UserUriLoader(mContext);
        }

        @Override
        public void teardown() {
        }
    }
}
