package com.drarezo.muc.api.interceptor;

import android.text.TextUtils;

import com.drarezo.muc.api.MucSdk;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the logged-in user's access token and the app key to each call of the login server.
 */
public class MucRestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = MucSdk.accessToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header("accessToken", token);
        }
        builder.header("appKey", MucSdk.appKey());
        return chain.proceed(builder.build());
    }
}
