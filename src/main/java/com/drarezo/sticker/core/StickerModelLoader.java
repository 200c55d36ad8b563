/*
 * Glide first asks handles whether it can load a Sticker, then asks buildLoadData for a cache key
 * and a fetcher. StickerFetcher picks a URL, falling back to the other size and then to a lookup
 * by id. It runs the Retrofit call synchronously and hands Glide the body's stream. Glide later
 * calls cleanup to close that body, or cancel to stop the call.
 */
package com.drarezo.sticker.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.drarezo.sticker.model.Sticker;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Lets Glide load a Sticker (StickerCore.render*): the big or the small picture as the sticker's
 * showBigPic asks, from its URL through StickerCore's client, or by its id
 * (showBigPicByEmotionId, thumbnail when the small one is asked) when it has no URL.
 * Registered in the app's Glide module.
 */
public final class StickerModelLoader implements ModelLoader<Sticker, InputStream> {

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Sticker sticker, int width, int height, @NonNull Options options) {
        boolean big = sticker.getShowBigPic();
        // The key includes the size, so the big and small pictures are cached apart. For example,
        // package "p1", id "7" and big give "p1/7/big".
        return new LoadData<>(new ObjectKey(sticker.getPackageId() + "/" + sticker.getId() + (big ? "/big" : "/small")),
                new StickerFetcher(sticker, big));
    }

    @Override
    public boolean handles(@NonNull Sticker sticker) {
        // True if the sticker has an id or either URL. A sticker with none of these is left to
        // other loaders.
        return !TextUtils.isEmpty(sticker.getId()) || !TextUtils.isEmpty(sticker.getBigPicUrl())
                || !TextUtils.isEmpty(sticker.getSmallPicUrl());
    }

    static final class StickerFetcher implements DataFetcher<InputStream> {
        private final Sticker mSticker;
        private final boolean mBig;
        /**
         * Volatile because cancel may run on another thread while loadData sets the call.
         */
        private volatile Call<ResponseBody> mCall;
        /**
         * Kept so cleanup can close it after Glide has read the stream.
         */
        private ResponseBody mBody;

        StickerFetcher(Sticker sticker, boolean big) {
            mSticker = sticker;
            mBig = big;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            String url = mBig ? mSticker.getBigPicUrl() : mSticker.getSmallPicUrl();
            if (TextUtils.isEmpty(url)) {
                // For example, a big picture is asked for with an empty big URL and a set small
                // URL, so the small URL is used.
                url = mBig ? mSticker.getSmallPicUrl() : mSticker.getBigPicUrl();
            }
            StickerCore core = StickerCore.getInstance();
            // With both URLs empty, the picture is fetched by id, with 0 for big and 1 for small.
            mCall = TextUtils.isEmpty(url)
                    ? core.showBigPicByEmotionId(mSticker.getId(), mBig ? 0 : 1)
                    : core.getFromUrl(url);
            try {
                // Blocks until the response arrives; Glide runs loadData off the main thread.
                Response<ResponseBody> response = mCall.execute();
                mBody = response.body();
                if (response.isSuccessful() && mBody != null) {
                    callback.onDataReady(mBody.byteStream());
                } else {
                    // A successful response with no body also ends up here, reported with its
                    // message and code.
                    callback.onLoadFailed(new HttpException(response.message(), response.code()));
                }
            } catch (IOException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            // Null when the call failed before a body was read.
            if (mBody != null) {
                mBody.close();
            }
        }

        @Override
        public void cancel() {
            Call<ResponseBody> call = mCall;
            if (call != null) {
                call.cancel();
            }
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }
    }

    public static final class Factory implements ModelLoaderFactory<Sticker, InputStream> {
        @NonNull
        @Override
        public ModelLoader<Sticker, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Each build returns a fresh loader; the loader keeps no state of its own.
            return new StickerModelLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
