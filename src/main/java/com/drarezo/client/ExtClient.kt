package com.drarezo.client

import com.drarezo.client.result.SysConfig
import com.drarezo.http.result.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface ExtClient {

    /**
     * The first argument is sent as the "code" query value and the second as "appKey".
     */
    @GET("/mam/v5/app/app/getSysConfigOtherByCode")
    fun checkCodeBySetting(@Query("code") appKey: String,
                           @Query("appKey") appkey: String): Observable<Result<SysConfig>>
}
