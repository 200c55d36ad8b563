package com.branoro.liteavlib.rest;

import android.text.TextUtils;

import com.drarezo.util.MMKVExtension;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the user's access token, which the live plugin stores under "MucToken" before it opens a
 * room, to every live REST request.
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = MMKVExtension.Companion.defaultMMKV().getString("MucToken", null);
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("accessToken", token).build());
    }
}
