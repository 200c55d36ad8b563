/*
 * Gives the app one shared entry point to the live-room REST calls. getInstance returns a single
 * LiteLiveBean. Each wrapper method builds or reuses one of two cached LiteLiveClient proxies and
 * returns that proxy's Observable unchanged. getClient serves every call except getUserInfo, which
 * uses getMasClient, a second base URL with its own interceptor chain. Each proxy is built on
 * first use and kept for the life of the singleton.
 */
package com.branoro.liteavlib.rest;

import android.content.Context;

import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.UnsafeOkHttpClient;
import com.drarezo.http.interceptor.McLanguageInterceptor;
import com.drarezo.http.result.Result;
import com.drarezo.util.BuildConfigHelper;
import com.branoro.map.sdk.rest.interceptor.MapRestInterceptor;

import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class LiteLiveBean {
    private LiteLiveClient mClient;
    private LiteLiveClient mMasClient;

    /**
     * The holder class is initialized only when getInstance first reads it, and the JVM's
     * class-initialization rules make that creation happen once.
     */
    private static class LiveLiveBeanHolder {
        private static LiteLiveBean instance = new LiteLiveBean();
    }

    private LiteLiveBean() {
    }

    public static LiteLiveBean getInstance() {
        return LiveLiveBeanHolder.instance;
    }

    /**
     * Builds the proxy only while mClient is null, so the context matters on the first call only;
     * later calls return the cached proxy whatever context they pass.
     */
    public LiteLiveClient getClient(Context context) {
        if (mClient == null) {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            UnsafeOkHttpClient.setCache(context, httpClientBuilder, null);
            // Network interceptors run in the order they are added, so the language interceptor
            // sees each request before TokenInterceptor; all three timeouts are set to two
            // minutes.
            httpClientBuilder.addNetworkInterceptor(new McLanguageInterceptor(context))
                    .addNetworkInterceptor(new TokenInterceptor()) //请求头添加token
                    .readTimeout(2, TimeUnit.MINUTES)
                    .connectTimeout(2, TimeUnit.MINUTES)
                    .writeTimeout(2, TimeUnit.MINUTES);
            // The base URL is looked up by key rather than written here, so a change of host needs
            // no change to this class.
            String url = BuildConfigHelper.string("lv_main_domain");
            mClient = new HttpClientFactory.Builder()
                    .okHttpClientBuilder(httpClientBuilder)
                    .url(url)
                    .build(LiteLiveClient.class);
        }
        return mClient;
    }

    /**
     * Unlike getClient, this sets no timeouts, so OkHttp's defaults apply; MapRestInterceptor runs
     * before the language interceptor, and no TokenInterceptor is added.
     */
    public LiteLiveClient getMasClient(Context context) {
        if (mMasClient == null) {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            UnsafeOkHttpClient.setCache(context, httpClientBuilder, null);
            httpClientBuilder
                    .addNetworkInterceptor(new MapRestInterceptor())
                    .addNetworkInterceptor(new McLanguageInterceptor(context));
            String masUrl = BuildConfigHelper.string("lv_mas_domain");
            mMasClient = new HttpClientFactory.Builder()
                    .okHttpClientBuilder(httpClientBuilder)
                    .url(masUrl)
                    .build(LiteLiveClient.class);
        }
        return mMasClient;
    }


    public Observable<Result<Double>> praise(Context context, PraiseRequest request) {
        return getClient(context).praise(request);
    }


    public Observable<Result<Long>> getPraiseNum(Context context, String liveId) {
        return getClient(context).getPraiseNum(liveId);
    }

    public Observable<Result> addComment(Context context, AddCommentRequest request) {
        return getClient(context).addComment(request);
    }

    public Observable<Result<CommentData>> getComments(Context context, Map<String, Object> request) {
        return getClient(context).getComments(request);
    }

    public Observable<Result<RoomData>> getLiveData(Context context, String liveId) {
        return getClient(context).getLiveData(liveId);
    }

    public Observable<Result> putRecord(Context context, RecordRequest request) {
        return getClient(context).putRecord(request);
    }

    /**
     * Only this call goes through the second client, and its response is UserInfoData itself
     * rather than a Result wrapper.
     */
    public Observable<UserInfoData> getUserInfo(Context context, UserInfoRequest request) {
        return getMasClient(context).getUserInfo(request);
    }
}
