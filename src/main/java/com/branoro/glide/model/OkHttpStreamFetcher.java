/*
 * Fetches a GlideUrl synchronously with OkHttp and hands the body to Glide as a length-checked
 * stream. The request copies every header of the GlideUrl, a non-success status throws
 * HttpException with its code, and an X-Md5 response header is stored under the Md5 option in the
 * Options given to the constructor. cleanup() closes the stream and the body.
 */
package com.branoro.glide.model;

import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

public class OkHttpStreamFetcher implements DataFetcher<InputStream> {
    /**
     * Written after a successful response that carries X-Md5, into the same Options object the
     * loader passed in, so its holder can read the value after the load.
     */
    public static final Option<String> Md5 = Option.memory("com.drarezo.file.md5", "");
    private final Call.Factory client;
    private final GlideUrl url;
    private Call call;
    private ResponseBody responseBody;
    private InputStream stream;
    private Options mOptions;

    public OkHttpStreamFetcher(Call.Factory client, GlideUrl url, Options options) {
        this.client = client;
        this.url = url;
        this.mOptions = options;
    }

    /**
     * Runs on the calling thread; call.execute() blocks until the response headers arrive.
     */
    InputStream loadData(Priority priority) throws Exception {
        Request.Builder requestBuilder = new Request.Builder().url(url.toStringUrl());

        for (Map.Entry<String, String> headerEntry : url.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }

        Request request = requestBuilder.build();
        Response response;
        call = client.newCall(request);
        response = call.execute();

        // The body is kept before the status check, so cleanup() can close it even when
        // HttpException is thrown.
        responseBody = response.body();
        if (!response.isSuccessful()) {
            throw new HttpException(response.code());
        }

        String xMd5 = response.header("X-Md5");
        if (!TextUtils.isEmpty(xMd5)) {
            mOptions.set(Md5, xMd5);
        }

        long contentLength = Preconditions.checkNotNull(responseBody).contentLength();
        // ContentLengthInputStream compares the bytes read with the Content-Length taken from the
        // body.
        stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
        return stream;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        try {
            InputStream result = loadData(priority);
            callback.onDataReady(result);
        } catch (Exception e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        IOUtils.closeQuietly(stream);
        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
