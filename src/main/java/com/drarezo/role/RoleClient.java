/*
 * Builds a RoleApi on Retrofit with Gson conversion and an RxJava2 call adapter, so its calls
 * return Observables.
 */
package com.drarezo.role;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.drarezo.muc.api.interceptor.MucRestInterceptor;
import com.drarezo.util.BuildConfigHelper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RoleClient {

    private OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(30, TimeUnit.SECONDS);
        // Network interceptors see each request as it is actually sent over the wire.
        builder.addNetworkInterceptor(new StethoInterceptor());
        builder.addNetworkInterceptor(new MucRestInterceptor());

        return builder.build();
    }

    /**
     * Every call builds a new OkHttpClient and Retrofit instance; nothing is cached between calls.
     */
    public RoleApi getRoleClient(){
        return new Retrofit.Builder()
                .client(createHttpClient())
                .baseUrl(BuildConfigHelper.baseHost())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RoleApi.class);
    }


}
