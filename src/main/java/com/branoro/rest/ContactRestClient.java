package com.branoro.rest;

import com.drarezo.http.result.Result;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The contact requests of the IM server's API (ContactBean's base address). */
public interface ContactRestClient {

    /** Sets the personal signature of the user uid of app appKey. */
    @FormUrlEncoded
    @POST("user/sign")
    Observable<Result<String>> updatePersonalSign(@Field("appkey") String appKey, @Field("uid") String uid,
                                                  @Field("sign") String sign);
}
