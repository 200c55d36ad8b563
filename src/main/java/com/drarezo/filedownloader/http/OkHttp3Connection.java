/*
 * Adapts one OkHttp call to the downloader's connection contract. Headers and method collect in a
 * Request.Builder until execute builds the Request once and runs it synchronously. Status, headers
 * and body are then read from the stored Response. ending closes that response and clears both
 * fields. Creator builds one OkHttpClient on its first create and passes it to every connection it
 * makes.
 */
package com.drarezo.filedownloader.http;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The downloader's connection made with OkHttp, so downloads go through the app's client (its
 * interceptors, timeouts and certificates) instead of HttpURLConnection.
 */
public class OkHttp3Connection implements FileDownloadConnection {

    private final OkHttpClient mClient;
    private final Request.Builder mRequestBuilder;
    private Request mRequest;
    private Response mResponse;

    /**
     * Only Creator makes these, one per URL, each with the client it shares.
     */
    OkHttp3Connection(String url, OkHttpClient client) {
        mRequestBuilder = new Request.Builder().url(url);
        mClient = client;
    }

    @Override
    public void addHeader(String name, String value) {
        mRequestBuilder.addHeader(name, value);
    }

    @Override
    public boolean dispatchAddResumeOffset(String etag, long offset) {
        // The Range header is added by the downloader itself.
        return false;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Throws before execute and after ending, since both leave the response null.
        if (mResponse == null) {
            throw new IOException("Please invoke #execute first!");
        }
        ResponseBody body = mResponse.body();
        if (body == null) {
            throw new IOException("No body found on response!");
        }
        return body.byteStream();
    }

    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        // A Request cannot change once built, so headers added after this call are missing from
        // both the reported headers and the request that execute sends.
        if (mRequest == null) {
            mRequest = mRequestBuilder.build();
        }
        return mRequest.headers().toMultimap();
    }

    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        // Null before execute and after ending.
        return mResponse == null ? null : mResponse.headers().toMultimap();
    }

    @Override
    public String getResponseHeaderField(String name) {
        return mResponse == null ? null : mResponse.header(name);
    }

    @Override
    public boolean setRequestMethod(String method) {
        // The method is set with no request body.
        mRequestBuilder.method(method, null);
        return true;
    }

    @Override
    public void execute() throws IOException {
        // Reuses a request already built by getRequestHeaderFields, so the reported headers are
        // the ones sent.
        if (mRequest == null) {
            mRequest = mRequestBuilder.build();
        }
        Call call = mClient.newCall(mRequest);
        // Blocks the calling thread until the response headers arrive, and network errors come out
        // as IOException.
        mResponse = call.execute();
    }

    @Override
    public int getResponseCode() throws IOException {
        if (mResponse == null) {
            // Throws IllegalStateException here, where getInputStream throws IOException for the
            // same case.
            throw new IllegalStateException("Please invoke #execute first!");
        }
        return mResponse.code();
    }

    @Override
    public void ending() {
        mRequest = null;
        if (mResponse != null) {
            // Closing releases the body and its connection back to the client.
            mResponse.close();
        }
        mResponse = null;
    }

    /**
     * Makes one connection per download from a client built once from the given builder.
     */
    public static class Creator implements FileDownloadHelper.ConnectionCreator {

        private final OkHttpClient.Builder mBuilder;
        private OkHttpClient mClient;

        public Creator(OkHttpClient.Builder builder) {
            mBuilder = builder;
        }

        @Override
        public FileDownloadConnection create(String url) throws IOException {
            // Builds from mBuilder only once, so later changes to that builder do not reach
            // connections.
            if (mClient == null) {
                synchronized (Creator.class) {
                    if (mClient == null) {
                        mClient = mBuilder.build();
                    }
                }
            }
            return new OkHttp3Connection(url, mClient);
        }
    }
}
