/*
 * Adds MD5 handling to OkHttp requests as a network interceptor. If the store has an MD5 for a
 * URL, the request carries it in a Request-MD5 header, and any Content-MD5 in the response is
 * saved for that URL. The store is static, so the static get, remove and clear act on the store of
 * the most recently built interceptor.
 */
package com.drarezo.filedownloader.http;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class Md5Interceptor implements Interceptor {
    private static final String CONTENT_MD5 = "Content-MD5";
    private static final String REQUEST_MD5 = "Request-MD5";
    /**
     * Static and replaced by each constructor call, so every instance and the static helpers share
     * the newest store.
     */
    private static PersistentMD5Store store;
    /**
     * Holds only the latest response's headers, overwritten on every request that passes through.
     */
    private Headers headers;

    public Md5Interceptor(Context context) {
        store = new PersistentMD5Store(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        // The header is added only when an MD5 is already stored for this exact URL string.
        Response response = chain.proceed(store.contain(url) ? chain.request().newBuilder()
                .addHeader(REQUEST_MD5, store.get(url)).build() : request);
        headers = response.headers();
        String md5 = headers.get(CONTENT_MD5);
        if (!TextUtils.isEmpty(md5)) {
            store.add(url, md5);
        }
        return response;
    }

    /**
     * Returns null before any response has been seen or when the last response had no headers.
     */
    public String getHeader(String header) {
        return headers != null && headers.size() > 0 ? headers.get(header) : null;
    }

    public static String get(String url) {
        if (store != null) {
            return store.get(url);
        }
        return null;
    }

    public static void remove(String url) {
        if (store != null) {
            store.remove(url);
        }
    }

    public static void clear() {
        if (store != null) {
            store.removeAll();
        }
    }
}
