/*
 * Builds a REST client for SnCodeClient: each getClient call makes a fresh OkHttp builder with a
 * McLanguageInterceptor and takes its base URL from the snApi build setting. The holder class
 * creates the single instance lazily.
 */
package com.branoro.web.sncode;

import android.content.Context;

import com.branoro.utils.BuildConfigHelper;
import com.branoro.web.sncode.rest.SnCodeClient;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.OkHttpClientFactory;
import com.drarezo.http.interceptor.McLanguageInterceptor;

import okhttp3.OkHttpClient;

/**
 * Reaches the SN server (setting "snApi"), which tells whether an SN may be written to a device.
 */
public class SnCodeBean {

    private static class SnCodeBeanHolder {
        private static final SnCodeBean instance = new SnCodeBean();
    }

    private SnCodeBean() {
    }

    public static SnCodeBean instance() {
        return SnCodeBeanHolder.instance;
    }

    public SnCodeClient getClient(Context context) {
        // Added as a network interceptor, so it runs only on requests that are actually sent over
        // the network.
        OkHttpClient.Builder httpClientBuilder = OkHttpClientFactory.getBuilder()
                .addNetworkInterceptor(new McLanguageInterceptor(context));
        return new HttpClientFactory.Builder()
                .okHttpClientBuilder(httpClientBuilder)
                .url(BuildConfigHelper.string("snApi"))
                .build(SnCodeClient.class);
    }
}
