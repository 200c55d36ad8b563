/*
 * OkHttp interceptor that adds the app's current locale to each outgoing request in two headers,
 * lang and locale, both set to Locale.toString(), for example "zh_CN".
 */
package com.drarezo.http.interceptor;

import android.content.Context;

import com.drarezo.util.LocaleHelper;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * http 添加language 信息
 */
public class McLanguageInterceptor implements Interceptor {

    private final Context context;

    public McLanguageInterceptor(Context context) {
        // Keeps the application context because the interceptor usually lives as long as the
        // client.
        this.context = context.getApplicationContext();
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Read per request, so a language change applies to the next call without rebuilding the
        // client.
        Locale locale = getLocale();
        // addHeader appends, so any lang or locale header already on the request stays alongside
        // the new one.
        Request request = builder.addHeader("lang", locale.toString())
                .addHeader("locale", locale.toString())
                .build();
        return chain.proceed(request);
    }


    private Locale getLocale() {
        return LocaleHelper.getLocale(context);
    }
}
