/*
 * Declares the Retrofit endpoints that LiteLiveBean turns into proxies. Every path starts with a
 * slash, so Retrofit resolves it against the host root of the base URL and drops any path the base
 * URL carries.
 */
package com.branoro.liteavlib.rest;

import com.drarezo.http.result.Result;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface LiteLiveClient {
    @PUT("/new-live/api/liveConfig/praise")
    Observable<Result<Double>> praise(@Body PraiseRequest praiseRequest);


    /**
     * Shares its path with the PUT above; only the HTTP method separates reading the count from
     * the praise call.
     */
    @GET("/new-live/api/liveConfig/praise")
    Observable<Result<Long>> getPraiseNum(@Query("liveId") String liveId);

    @POST("/midea-uom-gateway/new-live/comment/insertOne")
    Observable<Result> addComment(@Body AddCommentRequest request);

    /**
     * The map goes to the body converter as it is, so the caller chooses its keys.
     */
    @POST("/midea-uom-gateway/new-live/comment/pageComment")
    Observable<Result<CommentData>> getComments(@Body Map<String, Object> request);

    @GET("/new-live/api/audience/getLiveInfo")
    Observable<Result<RoomData>> getLiveData(@Query("id") String id);

    @POST("/new-live/api/audience/actionReport")
    Observable<Result> putRecord(@Body RecordRequest request);

    @POST("/mas/v5/app/restful/wholesaleUatAuthentication/mobile/homepage/getUserBaseInfo")
    Observable<UserInfoData> getUserInfo(@Body UserInfoRequest request);
}
