package com.branoro.web.sncode.rest;

import com.branoro.web.sncode.rest.result.SnRequestResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SnCodeClient {

    /**
     * Asks the SN server about an SN (method e.g. "checkSN"), with the PIN the page gave.
     */
    @FormUrlEncoded
    @POST("{method}")
    Observable<SnRequestResult> getSn(@Path("method") String method, @Field("sn") String sn, @Field("password") String password);
}
