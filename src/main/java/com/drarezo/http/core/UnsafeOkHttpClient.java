package com.drarezo.http.core;

import android.content.Context;

import java.io.File;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * OkHttp builders that trust every server certificate and host name (for servers with
 * self-signed certificates), sharing the pool and dispatcher of {@link OkHttpClientFactory}.
 */
public final class UnsafeOkHttpClient {

    private static final String DEFAULT_CACHE_DIR = "okhttp";
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private UnsafeOkHttpClient() {
    }

    public static OkHttpClient.Builder getUnsafeOkHttpClientBuilder() {
        try {
            final X509TrustManager trustAll = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                    // Every client certificate is accepted.
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                    // Every server certificate is accepted.
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustAll}, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            return new OkHttpClient.Builder()
                    .connectionPool(OkHttpClientFactory.INSTANCE.getConnectionPool())
                    .dispatcher(OkHttpClientFactory.INSTANCE.getDispatcher())
                    .sslSocketFactory(sslSocketFactory, trustAll)
                    .hostnameVerifier((hostname, session) -> true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The unsafe builder with an HTTP cache in the app's cache directory.
     */
    public static OkHttpClient.Builder getUnsafeOkHttpClientBuilder(Context context) {
        OkHttpClient.Builder builder = getUnsafeOkHttpClientBuilder();
        setCache(context, builder, null);
        return builder;
    }

    /**
     * Gives the builder an HTTP cache in the directory cacheDir (null: the default one) under the
     * app's cache directory.
     */
    public static void setCache(Context context, OkHttpClient.Builder builder, String cacheDir) {
        File dir = new File(context.getCacheDir(), cacheDir == null ? DEFAULT_CACHE_DIR : cacheDir);
        builder.cache(new Cache(dir, CACHE_SIZE));
    }
}
