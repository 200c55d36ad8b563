/*
 * Builds the McClient for the app server through HttpClientFactory; the single instance of this
 * class builds a new client on each call.
 */
package com.drarezo.client;

import android.content.Context;

import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.OkHttpClientFactory;
import com.drarezo.http.interceptor.McLanguageInterceptor;
import com.drarezo.muc.api.interceptor.MucRestInterceptor;
import com.drarezo.util.BuildConfigHelper;

/**
 * Gives the REST client of the app server (baseHost), sending the language headers and the MUC
 * login.
 */
public final class McDataResource {

    private static final McDataResource INSTANCE = new McDataResource();

    private McDataResource() {
    }

    public static McDataResource getInstance() {
        return INSTANCE;
    }

    public McClient provideMcClient(Context context) {
        String baseHost = BuildConfigHelper.baseHost();
        // A missing trailing slash is added to the base host, so "host/api" becomes "host/api/".
        // Both interceptors run at the network level in the order added. The application context
        // keeps the client from holding on to a passed activity.
        return new HttpClientFactory.Builder()
                .url(baseHost.endsWith("/") ? baseHost : baseHost + "/")
                .okHttpClientBuilder(OkHttpClientFactory.getBuilder()
                        .addNetworkInterceptor(new MucRestInterceptor())
                        .addNetworkInterceptor(new McLanguageInterceptor(context.getApplicationContext())))
                .build(McClient.class);
    }
}
