/*
 * Fetches a module's task count over HTTP and passes it to a caller's callback. getTaskCount looks
 * up the count URL in the local module table, makes sure the shared client exists, then sends an
 * asynchronous GET through it, and the client's network interceptor adds the current access token
 * to each request.
 */
package com.branoro.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.ToastUtils;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.rest.result.TaskCountResult;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TaskCountBean {
    /**
     * Built once by initClient and reused by every later request.
     */
    private static OkHttpClient okHttpClient;

    private static void initClient(Context context) {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request originalRequest = chain.request();
                    Request.Builder newBuilder = originalRequest.newBuilder();

                    // The token is read at send time, so a new token applies without rebuilding
                    // the client; an empty token leaves the URL unchanged.
                    if (!TextUtils.isEmpty(MucSdk.accessToken())) {
                        HttpUrl newHttpUrl = originalRequest.url()
                            .newBuilder()
                            .addQueryParameter("accessToken", MucSdk.accessToken())
                            .build();
                        newBuilder.url(newHttpUrl);
                    }
                    Request newRequest = newBuilder.build();

                    return chain.proceed(newRequest);
                }
            });
            okHttpClient = builder.build();
        }
    }

    public interface CallBack {
        void count(String count);
    }

    /**
     * callBack may be null; it is called only when a response parses with non-null data, never on
     * failure.
     */
    public static void getTaskCount(final Context context, String from, final CallBack callBack) {
        try {
            String url = ModuleDao.getInstance(context)
                .queryForIdentifier(from)
                .getTaskCountUrl();
            // E.g. "/task/count" becomes baseHost() + "/task/count"; anything starting with
            // "http", "https" included, is kept as is.
            if (!url.startsWith("http")) {
                url = BuildConfigHelper.baseHost() + url;
            }
            initClient(context);

            Request request = new Request.Builder().url(url).build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MLog.e(e);
                    ToastUtils.showShort(context, e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // Runs on OkHttp's thread, not the caller's; malformed JSON or an empty
                        // body (which leaves result null) throws into the catch below, which logs
                        // and toasts.
                        String body = response.body().string();
                        TaskCountResult result = new Gson().fromJson(body, TaskCountResult.class);
                        MLog.i(new Gson().toJson(result));

                        if (result.getData() != null) {
                            if (callBack != null) {
                                callBack.count(result.getData().getCount());
                            }
                        }
                    } catch (Exception e) {
                        MLog.e(e);
                        ToastUtils.showShort(context, e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // Reached when the lookup fails, e.g. no module matches from; the error is only
            // printed and callBack is not called.
            e.printStackTrace();
        }
    }
}
