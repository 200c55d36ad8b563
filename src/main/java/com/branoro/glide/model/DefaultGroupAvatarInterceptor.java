/*
 * Builds a group avatar stream from the TeamInfo found by the URI's id parameter. If the team has
 * an http head image, it is downloaded through OkHttp. Otherwise, or if that download throws, the
 * tiles of up to four listed members are loaded and drawn into one composite bitmap. onCancel runs
 * on another thread and sets a flag that the long steps check, so a canceled request stops early
 * with an exception. The OkHttp fetcher is kept in a field so onCancel and cleanup can reach the
 * head image download.
 */
package com.branoro.glide.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.log.MLog;
import com.drarezo.util.SizeUtils;
import com.branoro.glide.FileCacheUtils;
import com.branoro.glide.McUri;
import com.branoro.model.OrganizationUser;

import io.reactivex.Observable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.apache.commons.io.IOUtils;

public class DefaultGroupAvatarInterceptor implements AvatarInterceptor<TeamInfo> {
    protected OkHttpStreamFetcher okHttpStreamFetcher;
    /**
     * Volatile because onCancel writes it from a separate thread while fetchDataStream is still
     * reading it.
     */
    private volatile boolean cancel;

    @Override
    public Future<TeamInfo> fetchDataSource(Context context, Uri uri) {
        String teamId = uri.getQueryParameter("id");
        if (TextUtils.isEmpty(teamId)) {
            throw new IllegalArgumentException("TeamId cannot be null");
        }
        // With no scheduler, toFuture subscribes at once, so getTeam runs on the calling thread
        // and the returned Future is already complete.
        return Observable.fromCallable(() -> GroupManager.get().getTeam(teamId, DataFetchType.LOCAL_REMOTE, false)).toFuture();
    }

    @Override
    public void onDataFetchSuccess(Context context, Uri uri, TeamInfo teamInfo) {

    }

    @Override
    public void onDataFetchFailed(Context context, Uri uri, Throwable e) {

    }

    @Override
    public InputStream fetchDataStream(Priority priority, final Context context, Uri uri, TeamInfo teamInfo, Options options) throws Throwable {
        // A head value that does not start with "http" skips the download. A download that throws
        // is only logged, and control falls through to the composite path.
        if (!TextUtils.isEmpty(teamInfo.getHeadinfo()) && teamInfo.getHeadinfo().startsWith("http")) {
            //存在群头像，直接返回群头像流
            if (cancel) throw new IllegalArgumentException("request has been canceled");
            okHttpStreamFetcher = new OkHttpStreamFetcher(OkHttpUrlLoader.Factory.getInternalClient(),
                    new GlideUrl(teamInfo.getHeadinfo()), options);
            try {
                return okHttpStreamFetcher.loadData(priority);
            } catch (Exception e) {
                MLog.e(e);
            }
        }
        List<String> users = teamInfo.getTopAccount();
        List<String> appkeys = teamInfo.getTopAppkey();
        // A null member list throws, and the error path here rethrows it, so the load fails. An
        // empty list gives a composite with no member tiles.
        if (users == null) throw new IllegalArgumentException("TopAccount cannot be null");


        final int avatarSize = SizeUtils.dp2px(context, 50f);
        int size = users.size();
        List<Bitmap> bitmaps = new ArrayList<>(4);
        // Only the first four accounts are used. With six members the loop makes four tiles; with
        // two members, two tiles. Empty account strings are skipped, so they add no tile.
        for (int i = 0; i < Math.min(4, size); i++) {
            if (cancel) break;
            String account = users.get(i);
            if (TextUtils.isEmpty(account)) continue;
            String appkey = null;
            // The appkey list may be shorter than the account list. A member without a matching
            // appkey gets null.
            if (appkeys != null && i < appkeys.size()) {
                appkey = appkeys.get(i);
            }
            OrganizationUser user = new OrganizationUser();
            user.setUid(account);
            user.setAppkey(appkey);
            InputStream stream = null;
            try {
                // Each member avatar is loaded synchronously through the user URI fetcher, one
                // member after another.
                stream = new UserUriFetcher(context, McUri.toUserUri(user).build(), options).loadData(priority);
                // If the request was canceled during the load, the stream is not decoded and no
                // tile is added. The loop then breaks on its next check.
                if (!cancel) {
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    // An undecodable stream is turned into a failure so the catch below supplies a
                    // text tile instead.
                    if (bitmap == null) throw new IllegalArgumentException();
                    bitmaps.add(bitmap);
                }
            } catch (Exception e) {
                // fetch avatar fail
                int color = -12736267;
                // user_color must parse as a decimal int. An empty or malformed value leaves the
                // default color.
                try {
                    String s = uri.getQueryParameter("user_color");
                    if (!TextUtils.isEmpty(s)) {
                        color = Integer.valueOf(s);
                    }
                } catch (Exception e1) {

                }
                // Every failed member still yields a tile, so the tile count depends only on the
                // non-empty accounts.
                bitmaps.add(FileCacheUtils.getTextBitmap(context, user, avatarSize, color));
            } finally {
                // Runs on success, failure and cancel. closeQuietly also accepts the null left
                // when loadData threw.
                IOUtils.closeQuietly(stream);
            }

        }
        if (cancel) throw new IllegalArgumentException("request has been canceled");
        // The 5dp value is passed as the padding. The 2dp value is passed as the width argument of
        // getAvatar.
        final int avatarPadding = SizeUtils.dp2px(context, 5f);
        final int avatarWidth = SizeUtils.dp2px(context, 2f);
        int color = -2104346;
        // group_color is parsed the same way as user_color. A bad value keeps the default
        // background color.
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("group_color"))) {
                color = Integer.valueOf(uri.getQueryParameter("group_color"));
            }
        } catch (Exception e) {

        }
        Bitmap bitmap = FileCacheUtils.getAvatar(bitmaps, avatarSize, avatarPadding, avatarWidth, color);
        // Checked again after the composite is drawn, so a cancel that arrives during drawing
        // still ends the request.
        if (cancel) throw new IllegalArgumentException("request has been canceled");
        return FileCacheUtils.bitmapToStream(bitmap);
    }

    @Override
    public InputStream fetchErrorStream(Priority priority, Context context, Uri uri, TeamInfo teamInfo, Throwable e) throws Throwable {
        // Rethrows, so this interceptor has no fallback image, and the fetcher reports the error
        // to Glide.
        throw e;
    }

    @Override
    public void onCancel() {
        // The flag is set before the download is canceled, so the composite path also stops even
        // when no download exists.
        cancel = true;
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
