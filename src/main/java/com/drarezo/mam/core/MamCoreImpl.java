/*
 * Implements MamCore by turning each call into a server request. Most methods forward their
 * arguments unchanged to a single MamRestClient that is built on first use. getFoundSetting
 * instead goes to the client MapSDK provides for the stored Context. Requests from the lazily
 * built client pass through the two network interceptors added in getRestClient and resolve
 * against the base URL given to the constructor. No method does work of its own: each returns the
 * Observable produced by the client as it is.
 */
package com.drarezo.mam.core;

import android.content.Context;

import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.result.Result;
import com.drarezo.mam.interceptor.MamLanguageInterceptor;
import com.branoro.map.sdk.model.AdPage;
import com.branoro.map.sdk.rest.result.GetWidgets;
import com.drarezo.mam.model.CommentAndScore;
import com.branoro.map.sdk.rest.result.CommentList;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.rest.result.FoundSetting;
import com.drarezo.mam.model.Template;
import com.branoro.map.sdk.rest.result.CheckUpdate;
import com.branoro.map.sdk.rest.interceptor.MapRestInterceptor;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.OkHttpClient;

class MamCoreImpl implements MamCore {
    /**
     * Null until the first getRestClient call; after that, every request method reuses it.
     */
    private MamRestClient mRestClient;
    /**
     * Read only by getFoundSetting, to obtain the MapSDK client.
     */
    private Context mContext;
    /**
     * Read once, when the client is first built.
     */
    private String apiUrl;

    public MamCoreImpl(Context context, String apiUrl) {
        this.mContext = context;
        this.apiUrl = apiUrl;
    }

    MamRestClient getRestClient() {
        // Builds the client on the first call only; every later call returns that same instance.
        if (null == mRestClient) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp runs interceptors in the order they are added, so MapRestInterceptor sees
            // each outgoing request before MamLanguageInterceptor does.
            builder.addNetworkInterceptor(new MapRestInterceptor())
                    .addNetworkInterceptor(new MamLanguageInterceptor());
            mRestClient = new HttpClientFactory.Builder()
                    .okHttpClientBuilder(builder)
                    .url(apiUrl)
                    .build(MamRestClient.class);
        }
        return mRestClient;
    }

    @Override
    public Observable<Result<CheckUpdate>> checkUpdate() {
        return getRestClient().checkUpdate();
    }

    @Override
    public Observable<Result<GetWidgets>> getWidgets() {
        // Retrofit leaves out a query parameter whose value is null, so this requests app/widgets
        // with no identifier.
        return getWidgets(null);
    }

    @Override
    public Observable<Result<GetWidgets>> getWidgets(String identifier) {
        return getRestClient().getWidgets(identifier);
    }

    @Override
    public Observable<Result<GetWidgets>> getWidgetsWithoutToken(int platform, String appKey, String buildNo) {
        return getRestClient().getWidgetsWithoutToken(platform, appKey, buildNo);
    }

    @Override
    public Observable<Result<Boolean>> sort(String[] modules) {
        // Retrofit skips a null form field, so only the modules field is sent to the sort
        // endpoint.
        return sort(modules, null);
    }

    @Override
    public Observable<Result<Boolean>> sort(String[] modules, String[] freqModules) {
        return getRestClient().sort(modules, freqModules);
    }

    @Override
    public Observable<Result<Boolean>> addFavor(String[] modules) {
        return getRestClient().addFavor(modules);
    }

    @Override
    public Observable<Result<Boolean>> removeFavor(String[] modules) {
        return getRestClient().removeFavor(modules);
    }

    @Override
    public Observable<Result> addComment(String identifier, boolean hiddenName, String content) {
        return getRestClient().addComment(identifier, hiddenName, content);
    }

    @Override
    public Observable<Result<CommentList>> getCommentList(String identifier, int page) {
        return getRestClient().getCommentList(identifier, page);
    }

    @Override
    public Observable<Result> addScore(String identifier, int score) {
        return getRestClient().addScore(identifier, score);
    }

    @Override
    public Observable<Result<CommentAndScore>> getCommentAndScore(String identifier) {
        return getRestClient().getCommentAndScore(identifier);
    }

    @Override
    public Observable<Result<AdPage>> getStartPage() {
        return getRestClient().getStartPage();
    }

    @Override
    public Observable<Result<AdPage>> getHomePage() {
        return getRestClient().getHomePage();
    }

    @Override
    public Observable<Result> addFeedback(String content) {
        return getRestClient().addFeedback(content);
    }

    @Override
    public Observable<Result<List<Template>>> getFeedbackTemplate() {
        return getRestClient().getFeedbackTemplate();
    }

    @Override
    public Observable<Result<FoundSetting>> getFoundSetting() {
        // Unlike the other methods, this does not use getRestClient. It uses the client MapSDK
        // provides for mContext, so neither the client built above nor the apiUrl set on it takes
        // part in this request.
        return MapSDK.provideMapRestClient(mContext).getFindSetting();
    }

}
