package com.branoro.map.sdk.rest;

import com.drarezo.http.result.Result;
import com.branoro.map.sdk.model.AdPage;
import com.branoro.map.sdk.rest.result.CheckUpdate;
import com.branoro.map.sdk.rest.result.CommentList;
import com.branoro.map.sdk.rest.result.DataEraseInfo;
import com.branoro.map.sdk.rest.result.FoundSetting;
import com.branoro.map.sdk.rest.result.GetWidgets;
import com.branoro.map.sdk.rest.result.LoginHref;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * MAM server endpoints (paths relative to MapSDK.getBaseUrl()), as in the MAM core's endpoint list.
 */
public interface MapRestClient {

    @GET("app/checkupdate")
    Observable<Result<CheckUpdate>> checkUpdate();

    @GET("app/widgets")
    Observable<Result<GetWidgets>> getWidgetsV5();

    @GET("app/widgets")
    Observable<Result<GetWidgets>> getWidgets(@Query("identifier") String identifier);

    /**
     * The buildNo argument is sent under the query name appVersion.
     */
    @GET("app/appWidgets")
    Observable<Result<GetWidgets>> getWidgetsWithoutToken(@Query("platform") int platform, @Query("appKey") String appKey, @Query("appVersion") String buildNo);

    @FormUrlEncoded
    @POST("custom/favorite/sort")
    Observable<Result<Boolean>> sort(@Field("modules") String[] modules);

    @FormUrlEncoded
    @POST("custom/favorite/add")
    Observable<Result<Boolean>> addFavor(@Field("modules") String[] modules);

    @FormUrlEncoded
    @POST("custom/favorite/remove")
    Observable<Result<Boolean>> removeFavor(@Field("modules") String[] modules);

    /**
     * The comment text is posted under the field name content.
     */
    @FormUrlEncoded
    @POST("widget/comment/add")
    Observable<Result> addComment(@Field("identifier") String identifier, @Field("hiddenName") boolean hiddenName, @Field("content") String comment);

    /**
     * The page argument is sent as pageNum.
     */
    @GET("widget/comment/list")
    Observable<Result<CommentList>> getCommentList(@Query("identifier") String identifier, @Query("pageNum") int page);

    @FormUrlEncoded
    @POST("widget/score/add")
    Observable<Result> addScore(@Field("identifier") String identifier, @Field("hiddenName") boolean hiddenName, @Field("score") int score);

    /**
     * The query string of a module's foreign URL (up to its SecKey) is signed by the server; the
     * key comes back as data.
     */
    @GET("app/getSecKey")
    Observable<Result> getSecKey(@Query("params") String params);

    /**
     * An absolute URL of a module (task count), called with the MAM client's headers.
     */
    @GET
    Observable<Result> getFromUrl(@Url String url);

    @FormUrlEncoded
    @POST("app/feedback/add")
    Observable<Result> addFeedback(@Field("content") String content, @Field("images") List<String> images);

    @GET("app/advert/startpage")
    Observable<Result<List<AdPage.Advertisement>>> getStartPage();

    @GET("app/advert/homepage")
    Observable<Result<AdPage>> getHomePage();

    /** The found tab's setting: menus and style. */
    @GET("app/getFindSetting")
    Observable<Result<FoundSetting>> getFindSetting();

    /**
     * Links shown under the login form for this app.
     */
    @GET("app/loginHref/list")
    Observable<Result<List<LoginHref>>> getLoginHref(@Query("appKey") String appKey);

    /**
     * Data erase tasks waiting for this device.
     */
    @GET("app/dataErase/waitingExecute")
    Observable<Result<List<DataEraseInfo>>> waitingExecute(@Query("deviceId") String deviceId, @Query("appKey") String appKey);

    @FormUrlEncoded
    @POST("app/dataErase/complete")
    Observable<Result> dataEraseComplete(@Field("id") String taskId);

    @FormUrlEncoded
    @POST("app/dataErase/error")
    Observable<Result> dataEraseError(@Field("id") String taskId, @Field("msg") String message);
}
