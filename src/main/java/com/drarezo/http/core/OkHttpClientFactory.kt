/*
 * Shares one lazily created ConnectionPool and Dispatcher across every builder it returns, so
 * clients built from them reuse the same pooled connections and request queue.
 */
package com.drarezo.http.core

import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

object OkHttpClientFactory {
    val connectionPool by lazy {  ConnectionPool() }
    val dispatcher by lazy {  Dispatcher() }

    @JvmStatic
    fun getBuilder() :  OkHttpClient.Builder {
        // disableTrustAny starts true, so the plain OkHttpClient builder is chosen unless the flag
        // is cleared first.
        return if(disableTrustAny) {
            OkHttpClient.Builder().connectionPool(connectionPool).dispatcher(dispatcher)
        }else {
            UnsafeOkHttpClient.getUnsafeOkHttpClientBuilder().connectionPool(connectionPool).dispatcher(dispatcher)
        }
    }

    var disableTrustAny = true

}
