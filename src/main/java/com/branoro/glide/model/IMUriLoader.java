package com.branoro.glide.model;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.drarezo.im.api.model.IMMessage;

import java.io.InputStream;

/**
 * <p><ul>
 * <li>URI格式：mc://message/[image|audio|file|video][{?key=value[&key=value]}] </li>
 * <li>mc://message/image?id=1&taskid=2&body={}&mid=123 </li>
 * <li>mc://message/image?taskid=2&body={}&thum=20&amp;only_state=1</li>
 * </ul></p>
 */
public class IMUriLoader extends McUriLoader {
    /**
     * Read by the fetcher as the V5 download tag in place of the message.
     */
    public static final Option<Object> TAG = Option.memory("com.drarezo.glide.IMUriLoader.Tag");
    /**
     * When set, the fetcher uses this message and ignores the body, mid and id parameters.
     */
    public static final Option<IMMessage> MSG = Option.memory("com.drarezo.glide.IMUriLoader.Message");
    /**
     * Used only when the URI has no thum parameter.
     */
    public static final Option<Integer> THUM = Option.memory("com.drarezo.glide.IMUriLoader.THUM");
    static final String AUTHORITY = "message";

    private Context mContext;

    public IMUriLoader(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean handles(Uri model) {
        // Needs scheme mc, authority message and a first path segment, which the fetcher reads as
        // the type.
        return SCHEME.equals(model.getScheme()) && AUTHORITY.equals(model.getAuthority()) && !model.getPathSegments().isEmpty();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        IMUriFetcher urlFetcher = new IMUriFetcher(mContext, uri, options);
        // Width and height are not used; the cache key is the URI alone, so its query parameters
        // distinguish entries.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), urlFetcher);
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        private Context mContext;

        public Factory(Context context) {
            // Keeps the application context, not the caller's.
            this.mContext = context.getApplicationContext();
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new IMUriLoader(mContext);
        }

        @Override
        public void teardown() {
        }
    }
}
