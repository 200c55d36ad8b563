/*
 * Declares the server endpoints as a Retrofit interface. MamCoreImpl builds it into a live client
 * through HttpClientFactory, which resolves each relative path against the apiUrl passed there.
 * GET methods send their arguments as query parameters. POST methods marked FormUrlEncoded send
 * theirs as form fields. Each response is typed as a Result wrapping the named model; some use a
 * raw Result with no body type.
 */
package com.drarezo.mam.core;

import com.drarezo.http.result.Result;
import com.branoro.map.sdk.model.AdPage;
import com.branoro.map.sdk.rest.result.GetWidgets;
import com.drarezo.mam.model.CommentAndScore;
import com.branoro.map.sdk.rest.result.CommentList;
import com.drarezo.mam.model.Template;
import com.branoro.map.sdk.rest.result.CheckUpdate;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MamRestClient {

    @GET("app/checkupdate")
    Observable<Result<CheckUpdate>> checkUpdate();

    @GET("app/widgets")
    Observable<Result<GetWidgets>> getWidgets();

    @GET("app/widgets")
    Observable<Result<GetWidgets>> getWidgets(@Query("identifier") String identifier);

    /**
     * The buildNo argument is sent under the query name appVersion, not buildNo.
     */
    @GET("app/appWidgets")
    Observable<Result<GetWidgets>> getWidgetsWithoutToken(@Query("platform") int platform, @Query("appKey") String appKey, @Query("appVersion") String buildNo);

    /**
     * Retrofit repeats an array field once per element: {"a","b"} becomes modules=a&modules=b, and
     * an empty array adds no modules field at all.
     */
    @FormUrlEncoded
    @POST("custom/favorite/sort")
    Observable<Result<Boolean>> sort(@Field("modules") String[] modules);

    /**
     * Same endpoint as the one-argument sort; freqModules is encoded the same way and left out
     * when null.
     */
    @FormUrlEncoded
    @POST("custom/favorite/sort")
    Observable<Result<Boolean>> sort(@Field("modules") String[] modules, @Field("freqModules") String[] freqModules);

    @FormUrlEncoded
    @POST("custom/favorite/add")
    Observable<Result<Boolean>> addFavor(@Field("modules") String[] modules);

    @FormUrlEncoded
    @POST("custom/favorite/remove")
    Observable<Result<Boolean>> removeFavor(@Field("modules") String[] modules);

    /**
     * hiddenName is sent as the text true or false, and the Java parameter named comment goes out
     * as the content field.
     */
    @FormUrlEncoded
    @POST("widget/comment/add")
    Observable<Result> addComment(@Field("identifier") String identifier, @Field("hiddenName") boolean hiddenName, @Field("content") String comment);

    /**
     * The page argument is sent as the query parameter pageNum.
     */
    @GET("widget/comment/list")
    Observable<Result<CommentList>> getCommentList(@Query("identifier") String identifier, @Query("pageNum") int page);

    @FormUrlEncoded
    @POST("widget/score/add")
    Observable<Result> addScore(@Field("identifier") String identifier, @Field("score") int score);

    @GET("widget/comment/getCommentAndScore")
    Observable<Result<CommentAndScore>> getCommentAndScore(@Query("identifier") String identifier);

    @GET("app/advert/startpage")
    Observable<Result<AdPage>> getStartPage();

    @GET("app/advert/homepage")
    Observable<Result<AdPage>> getHomePage();

    @FormUrlEncoded
    @POST("app/feedback/add")
    Observable<Result> addFeedback(@Field("content") String content);

    @GET("app/feedback/template")
    Observable<Result<List<Template>>> getFeedbackTemplate();

}
