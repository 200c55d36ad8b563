package com.branoro.mika.rest;

import com.branoro.mika.rest.result.MikaScene;
import com.drarezo.http.result.Result;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * Mika requests of the service numbers.
 */
public interface MikaRestClient {

    /**
     * The Mika scenes the service numbers offer.
     */
    @GET("mika/scene/list")
    Observable<Result<List<MikaScene>>> sceneList();
}
