/*
 * Looks up an OrganizationUser from the URI's uid and appkey, then either serialises that user to
 * JSON (when data=true) or downloads the user's photo over OkHttp. When the lookup or download
 * fails, the error path draws a text avatar for the user, building a placeholder from the uid if
 * no user was found. In data mode, a failed lookup throws from onDataFetchFailed rather than
 * returning quietly. The OkHttp fetcher is kept in a field so onCancel and cleanup can reach the
 * active download.
 */
package com.branoro.glide.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.google.gson.Gson;
import com.drarezo.log.MLog;
import com.drarezo.util.SizeUtils;
import com.branoro.core.impl.Organization;
import com.branoro.glide.FileCacheUtils;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;

import java.io.InputStream;
import java.util.concurrent.Future;

import org.apache.commons.io.IOUtils;

public class DefaultUserAvatarInterceptor implements AvatarInterceptor<OrganizationUser> {
    protected OkHttpStreamFetcher okHttpStreamFetcher;
    @Override
    public Future<OrganizationUser> fetchDataSource(Context context, Uri uri) {
        String uid = uri.getQueryParameter("uid");
        String appkey = uri.getQueryParameter("appkey");
        // appkey may be absent. Only a missing uid stops the request before any lookup.
        if(TextUtils.isEmpty(uid)){
            throw new IllegalArgumentException("data source can not be null");
        }
        return Organization.getInstance(context).getUser(OrgRequestHeaderBuilder.min(),
                uid, appkey, null).toFuture();
    }

    @Override
    public void onDataFetchSuccess(Context context, Uri uri, OrganizationUser organizationUser) {

    }

    @Override
    public void onDataFetchFailed(Context context, Uri uri, Throwable e) {
        // Only data-mode requests treat a failed lookup as an error here. Image requests go on to
        // the text avatar fallback.
        if(uri.getBooleanQueryParameter("data",false)){
            throw new IllegalArgumentException("Fail to get user from organization");
        }
    }

    @Override
    public InputStream fetchDataStream(Priority priority, Context context, Uri uri, OrganizationUser organizationUser, Options options) throws Throwable {
        if(uri.getBooleanQueryParameter("data",false)){
            // In data mode the stream carries the user record as Gson JSON instead of image bytes.
            return IOUtils.toInputStream(new Gson().toJson(organizationUser));
        }
        if(TextUtils.isEmpty(organizationUser.getPhoto())){
            // An empty photo is only logged, and the download below is still attempted with it.
            MLog.e("User photo can not be null");
        }
        okHttpStreamFetcher = new OkHttpStreamFetcher(OkHttpUrlLoader.Factory.getInternalClient(), new GlideUrl(organizationUser.getPhoto()), options);
        return okHttpStreamFetcher.loadData(priority);
    }

    @Override
    public InputStream fetchErrorStream(Priority priority, Context context, Uri uri, OrganizationUser organizationUser, Throwable e) throws Throwable {
        // The text avatar is 50dp square. Its color comes from user_color when that value parses
        // as an int, and otherwise stays the default.
        final int avatarSize = SizeUtils.dp2px(context, 50f);
        int color = -12736267;
        String s = uri.getQueryParameter("user_color");
        try {
            if (!TextUtils.isEmpty(s)) {
                color = Integer.valueOf(s);
            }
        } catch (Exception ignored) {

        }
        // The user is null when the lookup itself failed. A placeholder that carries only the uid
        // lets the text avatar still be drawn.
        if(organizationUser==null){
            organizationUser = new OrganizationUser();
            organizationUser.setUid(uri.getQueryParameter("uid"));
        }
        return FileCacheUtils.bitmapToStream(FileCacheUtils.getTextBitmap(context, organizationUser, avatarSize, color));
    }

    @Override
    public void onCancel() {
        if (okHttpStreamFetcher != null) {
            okHttpStreamFetcher.cancel();
        }
    }

    @Override
    public void cleanup() {
        if (okHttpStreamFetcher != null) {
            okHttpStreamFetcher.cleanup();
        }
    }
}
