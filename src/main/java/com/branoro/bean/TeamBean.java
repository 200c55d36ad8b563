/*
 * Holds one process-wide Team REST client bound to a root URL, built on first use through
 * HttpClientFactory with a 30-second read timeout.
 */
package com.branoro.bean;

import com.drarezo.http.core.HttpClientFactory;
import com.branoro.rest.TeamRestClient;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class TeamBean {
    private static TeamBean INSTANCE;
    private String          rootUrl;
    private TeamRestClient  mTeamRestClient;

    private TeamBean() {
    }

    private TeamBean(String url) {
        this();
        rootUrl = url;
    }

    /**
     * Only the url of the first call is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static TeamBean getInstance(String url) {
        if (INSTANCE == null) {
            INSTANCE = new TeamBean(url);
        }
        return INSTANCE;
    }

    public TeamRestClient getRestClient() {
        // Built once and then cached for the instance's lifetime.
        if (mTeamRestClient == null) {
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS);
            mTeamRestClient = new HttpClientFactory.Builder().okHttpClientBuilder(okHttpClientBuilder)
                .url(rootUrl)
                .build(TeamRestClient.class);
        }
        return mTeamRestClient;
    }
}
