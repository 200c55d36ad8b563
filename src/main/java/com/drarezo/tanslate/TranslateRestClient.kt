/*
 * Retrofit contract for the translation endpoint: a form-encoded POST of the query text and target
 * language, answered with a Result holding string data.
 */
package com.drarezo.tanslate

import com.drarezo.http.result.Result

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TranslateRestClient {

    @FormUrlEncoded
    @POST("nmt_api")
    fun trans(@Field("query") query: String, @Field("to") to: String): Observable<Result<String>>

}
