/*
 * Builds one Retrofit client for the IM REST API and wraps some of its calls so callers get the
 * payload alone. An OkHttp interceptor stamps each request with username, appkey and accessToken
 * read at send time, so a login or a token set through setAccessToken applies to later calls
 * without rebuilding. Wrapped calls pass the envelope through ImFunction, which turns a failure
 * code into ImHttpException, and then map to its data. The raw ImRestClient is also exposed for
 * endpoints that have no wrapper.
 */
package com.drarezo.im.rest;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.model.DepartmentGroup;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The IM REST client at immApi. Each call carries the logged-in user (headers username, appkey,
 * accessToken).
 */
public class ImRestHelper {

    private static volatile ImRestHelper instance;

    private final ImRestClient restClient;

    private ImRestHelper(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    String username = MIMClient.getUsername();
                    String appKey = MIMClient.getAppKey();
                    String token = ImRestHelper.accessToken;
                    // Each header is sent only when its value is set, so a call made before login
                    // goes out without them.
                    if (username != null) builder.header("username", username);
                    if (appKey != null) builder.header("appkey", appKey);
                    if (token != null) builder.header("accessToken", token);
                    return chain.proceed(builder.build());
                })
                .build();
        restClient = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ImRestClient.class);
    }

    private static volatile String accessToken;

    /** The token sent with each call (set at connect). */
    public static void setAccessToken(String token) {
        accessToken = token;
    }

    public static ImRestHelper getInstance() {
        // Double-checked locking on the volatile field; the host is read from MIMClient's config
        // at the first call and kept for the life of the process.
        if (instance == null) {
            synchronized (ImRestHelper.class) {
                if (instance == null) {
                    instance = new ImRestHelper(MIMClient.getConfig().getImmHost());
                }
            }
        }
        return instance;
    }

    public ImRestClient getRestClient() {
        return restClient;
    }

    public Observable<List<DepartmentGroup>> getDeptGroupList() {
        return restClient.getDeptGroupList().concatMap(new ImFunction<>()).map(ImResult::getData);
    }

    public Observable<TeamInfo> createDeptGroup(String teamName) {
        return restClient.createDeptGroup(teamName).concatMap(new ImFunction<>()).map(ImResult::getData);
    }

    /** Uploads the image; gives the URL the server keeps it under. */
    public Observable<String> uploadGroupHead(String appkey, String imagePath) {
        File file = new File(imagePath);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        // A null appkey is sent as an empty text part.
        return restClient.uploadGroupHead(RequestBody.create(MediaType.parse("text/plain"), appkey == null ? "" : appkey), part)
                .concatMap(new ImFunction<>()).map(ImResult::getData);
    }

    public Observable<TeamInfo> createByDepart(String appType, String name, String... ids) {
        // The varargs ids become a list, which Retrofit sends as repeated ids fields.
        return restClient.createByDepart(appType, name, Arrays.asList(ids)).concatMap(new ImFunction<>()).map(ImResult::getData);
    }
}
