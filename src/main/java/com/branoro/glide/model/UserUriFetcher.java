/*
 * Loads a user avatar stream through a pluggable AvatarInterceptor whose class name comes from the
 * user_uri_fetcher string resource, with DefaultUserAvatarInterceptor when that fails. The
 * interceptor first returns a Future of the user; once it resolves, onDataFetchSuccess and
 * fetchDataStream produce the stream, and a failure there yields fetchErrorStream with the user. A
 * failed lookup calls onDataFetchFailed and returns an error stream with no user, unless the
 * future was cancelled. cleanup() and cancel() run the interceptor's own hooks on new threads.
 */
package com.branoro.glide.model;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.drarezo.log.MLog;
import com.drarezo.util.StringUtils;
import com.branoro.model.OrganizationUser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.concurrent.Future;

import org.apache.commons.io.IOUtils;

public class UserUriFetcher implements DataFetcher<InputStream> {
    private Context mContext;
    private Uri mUri;
    private InputStream stream;
    private Future<OrganizationUser> future;
    private AvatarInterceptor<OrganizationUser> interceptor;
    private Options mOptions;

    UserUriFetcher(Context context, Uri uri, Options options) {
        this.mContext = context;
        this.mUri = uri;
        this.mOptions = options;
        // A missing resource or class, no public no-argument constructor, or a class that is not
        // an AvatarInterceptor all fall back to the default.
        try {
            String className = StringUtils.getStringByName(context, "user_uri_fetcher");
            Class<AvatarInterceptor<OrganizationUser>> clazz = (Class<AvatarInterceptor<OrganizationUser>>) Class.forName(className);
            Constructor<AvatarInterceptor<OrganizationUser>> constructor = clazz.getConstructor();
            interceptor = constructor.newInstance();
        } catch (Exception e) {//默认拦截器
            interceptor = new DefaultUserAvatarInterceptor();
        }
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        try {
            stream = loadData(priority);
            callback.onDataReady(stream);
        } catch (Throwable e) {
            MLog.e(e);
            // Wrapped because onLoadFailed takes an Exception and the inner method throws
            // Throwable.
            callback.onLoadFailed(new Exception(e));
        }
    }

    InputStream loadData(Priority priority) throws Throwable {
        future = interceptor.fetchDataSource(mContext, mUri);
        try {
            // Blocks until the interceptor's future completes; a null user is only logged and
            // still passed on.
            OrganizationUser user = future.get();
            if (user == null) {
                MLog.e("User can not be null");
            }
            try {
                interceptor.onDataFetchSuccess(mContext, mUri, user);
                return interceptor.fetchDataStream(priority, mContext, mUri, user, mOptions);
            } catch (Throwable e) {
                MLog.e(e);
                return interceptor.fetchErrorStream(priority, mContext, mUri, user, e);
            }
        } catch (Throwable e1) {
            MLog.e(e1);
            // After cancel() the exception is rethrown as is, so no error stream is produced.
            if (!future.isCancelled()) {
                interceptor.onDataFetchFailed(mContext, mUri, e1);
                return interceptor.fetchErrorStream(priority, mContext, mUri, null, e1);
            }
            throw e1;
        }
    }

    @Override
    public void cleanup() {
        // Captured before the fields are cleared, so the background thread closes this load's
        // stream even if a later load sets a new one.
        final InputStream toClose = stream;
        new Thread(() -> {
            interceptor.cleanup();
            IOUtils.closeQuietly(toClose);
        }).start();
        future = null;
        stream = null;
    }

    @Override
    public void cancel() {
        // Read into a local because cleanup() may set the field to null at the same time.
        Future<OrganizationUser> current = future;
        if (current != null) {
            current.cancel(true);
        }
        new Thread(() -> interceptor.onCancel()).start();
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
