package com.branoro.serviceno.rest;

import com.drarezo.http.result.Result;
import com.google.gson.JsonElement;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.GET;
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
}
