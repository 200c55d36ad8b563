/*
 * Declares a Retrofit GET request that sends a code and app key as query parameters and emits a
 * wrapped SysConfig.
 */
package com.drarezo.client

import com.drarezo.client.result.SysConfig
import com.drarezo.http.result.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface ExtClient {

    @GET("/mam/v5/app/app/getSysConfigOtherByCode")
    fun checkCodeBySetting(@Query("code") code: String,
                           @Query("appKey") appKey: String): Observable<Result<SysConfig>>
}
