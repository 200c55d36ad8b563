/*
 * Keeps process-wide static state for the MAM SDK: the application context and app key, the server
 * base, the user's credentials and roles, REST clients built on that base, and a queue of module
 * download tasks. The REST clients are built lazily on first request and cached, and init drops
 * them so the next request rebuilds them on the new base. The queue methods are synchronized on
 * the class. nextDownloadTask only looks at the head, and a task stays queued until
 * removeDownloadTask takes it off.
 */
package com.branoro.map.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.result.Result;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.rest.MapRestClient;
import com.branoro.map.sdk.rest.SysRestClient;
import com.branoro.map.sdk.rest.interceptor.MapRestInterceptor;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * State of the MAM SDK: the server base URL, app key, the user's credentials and roles, the REST
 * clients made on them, and the queue of module download tasks.
 */
public class MapSDK {
    private static Context context;
    private static String appKey;
    private static boolean debug;
    private static String baseUrl;
    private static String defaultMamUrl;
    private static boolean autoUpdateAll;

    private static String accessToken;
    private static long accessTokenUpdateTime;
    private static String uid;
    private static String password;
    private static String rolesTag = "";

    private static MapRestClient mapRestClient;
    private static SysRestClient sysRestClient;

    private static final List<ModuleInfo> downloadTasks = new ArrayList<>();
    private static boolean downloadPaused;

    public static void attach(Context ctx, String key, boolean isDebug) {
        // The application context is stored rather than the given one, so no short-lived context
        // is kept by this static field; a null context stays null.
        context = ctx == null ? null : ctx.getApplicationContext();
        appKey = key;
        debug = isDebug;
    }

    /**
     * Sets the MAM web-service base; the REST clients are made anew on it.
     */
    public static void init(String ws) {
        baseUrl = ws;
        // Without this reset, cached clients would keep sending to the previous base, because a
        // client's URL is fixed when it is built.
        mapRestClient = null;
        sysRestClient = null;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDefault_mam_url(String url) {
        defaultMamUrl = url;
    }

    public static void setAuto_update_all(boolean autoUpdate) {
        autoUpdateAll = autoUpdate;
    }

    public static boolean isAuto_update_all() {
        return autoUpdateAll;
    }

    /**
     * The base given to init, else the default MAM URL.
     */
    public static String getBaseUrl() {
        // A null or empty base falls back to the default, so init("") makes requests go to
        // defaultMamUrl.
        return TextUtils.isEmpty(baseUrl) ? defaultMamUrl : baseUrl;
    }

    public static String getBaseUrl(Context ctx) {
        return getBaseUrl();
    }

    public static void setAccessToken(String token) {
        accessToken = token;
        // The time is in epoch milliseconds, taken when the token is set; clearAuth resets it to
        // 0.
        accessTokenUpdateTime = System.currentTimeMillis();
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static long getAccessTokenUpdateTime() {
        return accessTokenUpdateTime;
    }

    public static void setUid(String id) {
        uid = id;
    }

    public static String getUid() {
        return uid;
    }

    public static void setPassword(String pwd) {
        password = pwd;
    }

    public static String getPassword() {
        return password;
    }

    public static void clearAuth() {
        accessToken = null;
        accessTokenUpdateTime = 0;
        uid = null;
        password = null;
    }

    /**
     * Roles of the user, as the role list's toString gives them: "[A, B]".
     */
    public static void setRolesTag(String roles) {
        // A null is stored as "" so that hasRole answers false instead of failing.
        rolesTag = roles == null ? "" : roles;
    }

    public static boolean hasRole(String role) {
        if (TextUtils.isEmpty(role) || TextUtils.isEmpty(rolesTag)) {
            return false;
        }
        // Brackets and whitespace are stripped before the split, so "[A, B]" becomes "A,B", then
        // ["A","B"]. The match is exact and case-sensitive, so "a" does not match "A".
        return Arrays.asList(rolesTag.replaceAll("[\\[\\]\\s]", "").split(",")).contains(role);
    }

    /**
     * OkHttp builder carrying the MAM credentials on every request.
     */
    public static OkHttpClient.Builder getMamHttpBuilder(Context ctx) {
        return new OkHttpClient.Builder().addNetworkInterceptor(new MapRestInterceptor());
    }

    /**
     * Synchronized, so concurrent first calls build only one client; it stays cached until init
     * clears it.
     */
    public static synchronized MapRestClient provideMapRestClient(Context ctx) {
        if (mapRestClient == null) {
            mapRestClient = new HttpClientFactory.Builder()
                    .okHttpClientBuilder(getMamHttpBuilder(ctx))
                    .url(getBaseUrl())
                    .build(MapRestClient.class);
        }
        return mapRestClient;
    }

    public static synchronized SysRestClient provideSysRestClient(Context ctx) {
        if (sysRestClient == null) {
            sysRestClient = new HttpClientFactory.Builder()
                    .okHttpClientBuilder(getMamHttpBuilder(ctx))
                    .url(getBaseUrl())
                    .build(SysRestClient.class);
        }
        return sysRestClient;
    }

    public static Observable<Result> addFeedback(String content, List<String> images) {
        return provideMapRestClient(context).addFeedback(content, images);
    }

    // region download tasks
    public static synchronized void addDownloadTask(ModuleInfo module) {
        // Tasks are unique by identifier: a second add with the same identifier is ignored, and
        // the object queued first stays in the queue.
        for (ModuleInfo task : downloadTasks) {
            if (TextUtils.equals(task.getIdentifier(), module.getIdentifier())) {
                return;
            }
        }
        downloadTasks.add(module);
    }

    public static synchronized void removeDownloadTask(ModuleInfo module) {
        // Walking backwards keeps the remaining indexes valid while removing. Every entry with the
        // same identifier goes, not only the first one.
        for (int i = downloadTasks.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(downloadTasks.get(i).getIdentifier(), module.getIdentifier())) {
                downloadTasks.remove(i);
            }
        }
    }

    /**
     * The next task to run, or null when the queue is empty or paused.
     */
    public static synchronized ModuleInfo nextDownloadTask() {
        // Pausing only hides the head; the queue keeps its tasks, so hasDownloadTask still answers
        // true while paused.
        return downloadPaused || downloadTasks.isEmpty() ? null : downloadTasks.get(0);
    }

    public static synchronized boolean hasDownloadTask() {
        return !downloadTasks.isEmpty();
    }

    public static synchronized void pauseDownloadTask() {
        downloadPaused = true;
    }

    public static synchronized void resumeDownloadTask() {
        downloadPaused = false;
    }

    public static synchronized void clearDownloadTask() {
        // Clearing leaves the pause flag as it is, so tasks added after a clear stay hidden until
        // resumeDownloadTask is called.
        downloadTasks.clear();
    }
    // endregion
}
