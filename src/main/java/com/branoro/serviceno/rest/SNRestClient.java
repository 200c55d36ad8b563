package com.branoro.serviceno.rest;

import com.drarezo.http.result.Result;
import com.google.gson.JsonElement;

import com.branoro.serviceno.info.ServiceInfo;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Service number requests.
 */
public interface SNRestClient {

    /**
     * A GET of a full URL the server handed out, with the given query parameters.
     */
    @GET
    Observable<Result<JsonElement>> queryFromUrl(@Url String url, @QueryMap Map<String, String> query);

    /**
     * The service numbers the user subscribes to.
     */
    @GET("service/subscribed")
    Observable<Result<List<ServiceInfo>>> subscribedList();

    /**
     * Every service number the user may subscribe to.
     */
    @GET("service/list")
    Observable<Result<List<ServiceInfo>>> serviceList();

    @FormUrlEncoded
    @POST("service/subscribe")
    Observable<Result<Object>> subscribe(@Field("sid") int sid);

    @FormUrlEncoded
    @POST("service/unsubscribe")
    Observable<Result<Object>> unsubscribe(@Field("sid") int sid);
}
