/*
 * Defines the pluggable steps a Glide fetcher drives for one avatar URI: resolve a data source T
 * as a Future, report success or failure of that lookup, open the image stream or a fallback
 * stream from the result, and react to cancel and cleanup.
 */
package com.branoro.glide.model;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;

import java.io.InputStream;
import java.util.concurrent.Future;

public interface AvatarInterceptor<T> {
    Future<T> fetchDataSource(Context context, Uri uri);

    void onDataFetchSuccess(Context context, Uri uri, T t);

    void onDataFetchFailed(Context context, Uri uri, Throwable e);
    /**
     * 拉取资料或者头像之前判断数据源，如果数据源处理后，可以直接
     * 返回不走加载流程
     * */
    InputStream fetchDataStream(Priority priority, Context context, Uri uri, T t, Options options) throws Throwable;

    InputStream fetchErrorStream(Priority priority, Context context, Uri uri, T t, Throwable e) throws Throwable;

    void onCancel();

    void cleanup();

}
