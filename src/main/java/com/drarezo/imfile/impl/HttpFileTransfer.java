/*
 * Sends files to the file server and fetches them from it over blocking OkHttp calls, so each
 * method holds the calling thread until the exchange ends. Each request URL is built from base(),
 * which reads the server address from the IM client's config on every call. A non-2xx status
 * becomes an HttpError carrying that status. Upload and download report through Progress after
 * each chunk, and a false answer ends the transfer: upload ends by throwing, download by stopping
 * the read loop.
 */
package com.drarezo.imfile.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.drarezo.im.api.MIMClient;
import com.drarezo.imfile.api.model.Bucket;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * The file server's HTTP API at fileHttpV5: POST upload (multipart bucket, role, salt, file) →
 * {"code":0,"data":{"fileKey","expiredDay"}}; GET download?bucket&key&thum → the bytes;
 * POST copy {bucketIds, fileKeys, toKeys}.
 */
public class HttpFileTransfer {

    /** Told the bytes done so far and the total; false stops the transfer. */
    public interface Progress {
        /**
         * Called on the transferring thread after each chunk of up to CHUNK bytes. For a download
         * whose length is unknown, total equals done.
         */
        boolean onProgress(long done, long total);
    }

    /**
     * Carries the HTTP status so callers can tell it apart from other IOExceptions. An upload
     * answer whose code is not 0 is also reported this way, with status 500.
     */
    public static class HttpError extends IOException {
        public final int status;

        HttpError(int status, String message) {
            super("HTTP " + status + " " + message);
            this.status = status;
        }
    }

    /**
     * Size of each read for both transfers, and so the largest step between two progress calls.
     */
    private static final int CHUNK = 8192;
    /**
     * One client per instance, so calls made through the same HttpFileTransfer share its
     * connection pool.
     */
    private final OkHttpClient client = new OkHttpClient();

    private static HttpUrl base() {
        String base = MIMClient.getConfig().getFileHttpV5();
        // Adds a trailing slash so that resolve() appends the endpoint. Without it, a base path of
        // /api would resolve "upload" to /upload instead of /api/upload.
        return HttpUrl.get(base.endsWith("/") ? base : base + "/");
    }

    public JsonObject upload(Bucket bucket, File file, Progress progress) throws IOException {
        // The length is taken before sending and declared as the part's length, so the file must
        // not change while it is being read.
        long total = file.length();
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return total;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try (Source source = Okio.source(file)) {
                    long done = 0;
                    long read;
                    // Reads at most CHUNK bytes straight into the sink's buffer. The flush then
                    // pushes them out, so progress counts bytes handed to the connection, not
                    // merely bytes read.
                    while ((read = source.read(sink.buffer(), CHUNK)) != -1) {
                        sink.flush();
                        done += read;
                        // Throwing ends the writing of the body, so execute() below fails with an
                        // IOException instead of returning a response.
                        if (!progress.onProgress(done, total)) {
                            throw new IOException("cancelled");
                        }
                    }
                }
            }
        };
        MultipartBody multipart = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("bucket", bucket.getId())
                .addFormDataPart("role", bucket.getRole())
                .addFormDataPart("salt", bucket.getSalt())
                .addFormDataPart("file", file.getName(), body)
                .build();
        Request request = new Request.Builder().url(base().resolve("upload")).post(multipart).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new HttpError(response.code(), response.message());
            }
            // Reads the whole body as one JSON object. A body that is not an object, or that has
            // no code field, fails here with a runtime exception rather than an HttpError.
            JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
            // HTTP success alone is not enough: the server's own code must be 0. Otherwise its
            // msg, or "refused" when there is none, goes into the HttpError.
            if (answer.get("code").getAsInt() != 0) {
                throw new HttpError(500, answer.has("msg") ? answer.get("msg").getAsString() : "refused");
            }
            // Returns only the data object, such as {fileKey, expiredDay}. Its fields are not
            // checked here.
            return answer.getAsJsonObject("data");
        }
    }

    /** Downloads the key (thumbnail level thum) into target; gives its size. */
    public long download(Bucket bucket, String key, int thum, File target, Progress progress) throws IOException {
        // Sends the base key and the higher of two levels: the one asked for and the one named in
        // the key. For example, key "a#2" with thum 1 sends key=a and thum=2, while key "a" with
        // thum 0 sends thum=0. Text after the last '#' that is not a number throws
        // NumberFormatException.
        HttpUrl url = base().resolve("download").newBuilder()
                .addQueryParameter("bucket", bucket.getId())
                .addQueryParameter("role", bucket.getRole())
                .addQueryParameter("key", FileKeyHelper.baseKey(key))
                .addQueryParameter("thum", String.valueOf(Math.max(thum, FileKeyHelper.level(key))))
                .build();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new HttpError(response.code(), response.message());
            }
            // This is -1 when the server sends no length; the progress call then reports done as
            // the total.
            long total = response.body().contentLength();
            File dir = target.getParentFile();
            // Creates missing parent folders first. If that fails, nothing is requested into
            // target.
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("can't make " + dir);
            }
            long done = 0;
            // FileOutputStream replaces any file already at target.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[CHUNK];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // A false answer only leaves the loop. The bytes received so far stay in
                    // target, and done is returned without an error.
                    if (!progress.onProgress(done, total < 0 ? done : total)) {
                        break;
                    }
                }
            }
            // The count of bytes written, which equals the content length only when the loop read
            // to the end.
            return done;
        }
    }

    public void copy(List<Integer> bucketIds, List<String> fileKeys, List<String> toKeys) throws IOException {
        JsonObject body = new JsonObject();
        JsonArray buckets = new JsonArray();
        // The three lists go out as JSON arrays in their given order, in a single POST.
        bucketIds.forEach(buckets::add);
        JsonArray from = new JsonArray();
        fileKeys.forEach(from::add);
        JsonArray to = new JsonArray();
        toKeys.forEach(to::add);
        body.add("bucketIds", buckets);
        body.add("fileKeys", from);
        body.add("toKeys", to);
        Request request = new Request.Builder().url(base().resolve("copy"))
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        // Only the status is checked. The response body is never read, and closing the response
        // frees the connection.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new HttpError(response.code(), response.message());
            }
        }
    }
}
