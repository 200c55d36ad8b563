/*
 * Declares a parameterless Retrofit GET request whose wrapped LoginActionResult arrives through an
 * Observable.
 */
package com.drarezo.client

import com.drarezo.client.result.LoginActionResult
import com.drarezo.http.result.Result

import io.reactivex.Observable

import retrofit2.http.GET

interface LoginActionClient{
    @GET("/mam/v5/app/app/startup/entrance")
    fun getLoginAction() : Observable<Result<LoginActionResult>>
}
