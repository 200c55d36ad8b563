/*
 * Declares a Retrofit interface with two GET endpoints returning raw JSON as RxJava Observables. A
 * shared instance is built from the base URL supplied by BuildConfigHelper, with
 * MucRestInterceptor added to its OkHttp client.
 */
package com.drarezo.mas

import com.google.gson.JsonElement

import com.drarezo.http.core.HttpClientFactory
import com.drarezo.muc.api.interceptor.MucRestInterceptor
import com.drarezo.util.BuildConfigHelper

import io.reactivex.Observable

import kotlin.LazyThreadSafetyMode

import okhttp3.OkHttpClient

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface MasClient {
    companion object {

        /**
         * Built once, on first access, and shared by all callers; the synchronized lazy mode makes
         * concurrent first accesses wait for that single build.
         */
        internal val MAS: MasClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HttpClientFactory.Builder().url(BuildConfigHelper.masApi())
                    .okHttpClientBuilder(OkHttpClient.Builder()
                            .addInterceptor(MucRestInterceptor()))
                    .build<MasClient>(MasClient::class.java)
        }
    }

    @GET("proxy")
    fun proxy(@QueryMap queryMap: Map<String, String>): Observable<JsonElement>

    /**
     * encoded = true inserts path as given, so slashes in it form extra path segments rather than
     * being escaped.
     */
    @GET("restful/{path}")
    fun restful(@Path(value = "path", encoded = true) path: String,
                @QueryMap queryMap: Map<String, String>): Observable<JsonElement>

}
