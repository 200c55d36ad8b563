package com.branoro.map.sdk.rest.interceptor;

import com.branoro.map.sdk.MapSDK;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the MAM credentials held by MapSDK (access token, uid, app key) to each request as
 * headers; a value not yet set is left out.
 */
public class MapRestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        addHeader(builder, "accessToken", MapSDK.getAccessToken());
        addHeader(builder, "uid", MapSDK.getUid());
        addHeader(builder, "appKey", MapSDK.getAppKey());
        return chain.proceed(builder.build());
    }

    private static void addHeader(Request.Builder builder, String name, String value) {
        if (value != null && !value.isEmpty()) {
            builder.header(name, value);
        }
    }
}
