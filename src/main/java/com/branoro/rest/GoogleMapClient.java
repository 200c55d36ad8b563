package com.branoro.rest;

import com.branoro.rest.result.GoogleMapResult;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Reverse geocoding: the address of a point ("latitude,longitude") in the given language.
 */
public interface GoogleMapClient {

    @GET("geocode/json")
    Observable<GoogleMapResult> getLocation(@Query("language") String language, @Query("latlng") String latlng);
}
