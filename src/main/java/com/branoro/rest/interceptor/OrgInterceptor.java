/*
 * Copies each outgoing request and sets accessToken, appKey and uid headers from IOrgContext,
 * reading the three values anew for every request.
 */
package com.branoro.rest.interceptor;

import com.branoro.IOrgContext;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs each organization request with the logged-in user's access token, app key and uid.
 */
public class OrgInterceptor implements Interceptor {
    private final IOrgContext mOrgContext;

    public OrgInterceptor(IOrgContext orgContext) {
        mOrgContext = orgContext;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // header() replaces any header of the same name; null values are skipped because OkHttp
        // rejects a null header value.
        header(builder, "accessToken", mOrgContext.getAccessToken());
        header(builder, "appKey", mOrgContext.getBaseAppKey());
        header(builder, "uid", mOrgContext.getUid());
        return chain.proceed(builder.build());
    }

    private static void header(Request.Builder builder, String name, String value) {
        if (value != null) {
            builder.header(name, value);
        }
    }
}
