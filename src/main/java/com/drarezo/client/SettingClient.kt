/*
 * Holds one ExtClient, built on first access to the object, that points at the base host, caches
 * nothing and passes requests through three network interceptors.
 */
package com.drarezo.client

import com.drarezo.aop.LanguageAspect
import com.drarezo.base.BaseApplication
import com.drarezo.http.core.HttpClientFactory
import com.drarezo.http.interceptor.McLanguageInterceptor
import com.drarezo.muc.api.interceptor.MucRestInterceptor
import com.drarezo.util.BuildConfigHelper

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object SettingClient {

    /**
     * Network interceptors run in the order they are added, so the locale header is already
     * present when MucRestInterceptor and McLanguageInterceptor see the request. The !! throws if
     * build returns null.
     */
    val client: ExtClient = HttpClientFactory
        .Builder()
        .okHttpClientBuilder(OkHttpClient.Builder()
            .addNetworkInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request: Request = chain.request()
                    // The locale is read on every request, so a change applies without rebuilding
                    // the client. addHeader appends, so a locale header already on the request
                    // stays.
                    val mcLocale = LanguageAspect.getMcLocale()
                    return chain.proceed(
                        request.newBuilder()
                            .addHeader("locale",mcLocale)
                            .build()
                    )
                }
            })
            .addNetworkInterceptor(MucRestInterceptor())
            .addNetworkInterceptor(McLanguageInterceptor(BaseApplication.getInstance()))
            .cache(null))
        .url(BuildConfigHelper.baseHost())
        .useCache(false)
        .build(ExtClient::class.java)!!

}
