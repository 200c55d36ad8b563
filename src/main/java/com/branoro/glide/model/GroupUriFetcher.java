package com.branoro.glide.model;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.util.StringUtils;

import java.io.InputStream;
import java.util.concurrent.Future;

import org.apache.commons.io.IOUtils;

/**
 * Glide DataFetcher for group avatar URIs. It resolves the TeamInfo through a Future and hands the
 * stream work to an AvatarInterceptor.
 */
public class GroupUriFetcher implements DataFetcher<InputStream> {
    private final Uri uri;
    private Future<TeamInfo> future;
    private Context mContext;
    private Options mOptions;
    private AvatarInterceptor<TeamInfo> interceptor;
    private InputStream stream;

    public GroupUriFetcher(Context mContext, Uri uri, Options options) {
        this.mContext = mContext;
        this.uri = uri;
        this.mOptions = options;
        try {
            // The interceptor class is named by the string resource "group_uri_fetcher" and must
            // have a public no-arg constructor. Any failure, such as a missing resource, an
            // unknown class or a type that is not an AvatarInterceptor, falls back to the default
            // group interceptor.
            Class<?> clazz = Class.forName(StringUtils.getStringByName(mContext, "group_uri_fetcher"));
            interceptor = (AvatarInterceptor<TeamInfo>) clazz.getConstructor().newInstance();
        } catch (Exception e) {
            interceptor = new DefaultGroupAvatarInterceptor();
        }
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        // Any Throwable from the private overload is wrapped in an Exception, because onLoadFailed
        // accepts only Exception.
        try {
            this.stream = loadData(priority);
            callback.onDataReady(stream);
        } catch (Throwable e) {
            callback.onLoadFailed(new Exception(e));
        }
    }

    private InputStream loadData(Priority priority) throws Throwable {
        this.future = interceptor.fetchDataSource(mContext, uri);
        try {
            TeamInfo teamInfo = future.get();
            // A null team is thrown here so the outer catch handles it as a failed lookup.
            if (teamInfo == null)
                throw new IllegalArgumentException("TeamInfo can not be null");
            // An error from onDataFetchSuccess or fetchDataStream goes to fetchErrorStream
            // together with the team. If that call throws too, the outer catch runs the error path
            // again with a null team.
            try {
                interceptor.onDataFetchSuccess(mContext, uri, teamInfo);
                return interceptor.fetchDataStream(priority, mContext, uri, teamInfo, mOptions);
            } catch (Throwable throwable) {
                return interceptor.fetchErrorStream(priority, mContext, uri, teamInfo, throwable);
            }
        } catch (Throwable throwable) {
            // A canceled Future rethrows at once, with no fallback stream and no failure callback.
            if (future.isCancelled()) {
                throw throwable;
            }
            interceptor.onDataFetchFailed(mContext, uri, throwable);
            return interceptor.fetchErrorStream(priority, mContext, uri, null, throwable);
        }
    }

    @Override
    public void cleanup() {
        // The stream is copied to a local before the fields are cleared, because the thread below
        // runs after they are nulled.
        final InputStream toClose = stream;
        // Interceptor cleanup and stream closing run on a new thread, not on the caller's thread.
        new Thread(() -> {
            interceptor.cleanup();
            IOUtils.closeQuietly(toClose);
        }).start();
        future = null;
        stream = null;
    }

    @Override
    public void cancel() {
        // The Future is read into a local because cleanup may set the field to null at the same
        // time.
        Future<TeamInfo> current = future;
        if (current != null) {
            current.cancel(true);
        }
        // onCancel runs on its own thread. For the default interceptor, that thread sets the
        // cancel flag and cancels any OkHttp download.
        new Thread(() -> {
            interceptor.onCancel();
        }).start();
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
