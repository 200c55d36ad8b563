/*
 * Makes Retrofit service instances. When caching is on, it keeps them in one process-wide map
 * keyed by base URL and interface, so later builds return the same instance. The OkHttp builder
 * and Gson given to a Builder only take effect on a build that misses the map.
 */
package com.drarezo.http.core;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit REST clients (Gson bodies, RxJava 2 calls). With useCache (the default) a
 * client built once for a base URL and interface is handed out again.
 */
public final class HttpClientFactory {

    /**
     * Holds service proxies under "url#interface name". For example, base "x" with com.a.Api gives
     * the key "x#com.a.Api".
     */
    private static final Map<String, Object> CLIENTS = new ConcurrentHashMap<>();

    private HttpClientFactory() {
    }

    public static class Builder {
        private String url;
        private OkHttpClient.Builder okHttpClientBuilder;
        private boolean useCache = true;
        private Gson gson;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder okHttpClientBuilder(OkHttpClient.Builder okHttpClientBuilder) {
            this.okHttpClientBuilder = okHttpClientBuilder;
            return this;
        }

        public Builder useCache(boolean useCache) {
            this.useCache = useCache;
            return this;
        }

        public Builder gson(Gson gson) {
            this.gson = gson;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> T build(Class<T> service) {
            String key = url + "#" + service.getName();
            if (useCache) {
                // A hit is returned even if this Builder's okHttpClientBuilder or gson differ from
                // those the cached instance was built with.
                Object client = CLIENTS.get(key);
                if (client != null) {
                    return (T) client;
                }
            }
            // Without a builder, the one from OkHttpClientFactory.getBuilder() is used, and a new
            // OkHttpClient is built from it for each miss.
            OkHttpClient.Builder builder = okHttpClientBuilder != null ? okHttpClientBuilder : OkHttpClientFactory.getBuilder();
            T client = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(builder.build())
                    .addConverterFactory(gson != null ? GsonConverterFactory.create(gson) : GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(service);
            // With useCache false, the map is neither read nor written, so each build makes a new
            // instance.
            if (useCache) {
                CLIENTS.put(key, client);
            }
            return client;
        }
    }
}
