package com.branoro.bean;

import android.content.Context;
import android.text.TextUtils;

import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.util.BuildConfigHelper;
import com.branoro.rest.MucServerClient;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The file servers (buckets) the user's file messages live on, and the MUC server client.
 * A received file message makes its bucket known; a file message can be sent or opened only while
 * its bucket is known (a message without a bucket uses the default IM bucket, always known). The
 * known buckets are kept per user under "user_file_servers" and cleared on logout.
 */
public class MucServerListBean {

    private static final String KEY_FILE_SERVERS = "user_file_servers";
    private static final String SEPARATOR = ",";

    private static MucServerClient mucServerClient;
    private static Set<String> fileServers;

    private MucServerListBean() {
    }

    /**
     * Built once over the MUC address with a 30-second read timeout, then reused.
     */
    public static synchronized MucServerClient getMucServerClient(Context context) {
        if (mucServerClient == null) {
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS);
            mucServerClient = new HttpClientFactory.Builder().okHttpClientBuilder(okHttpClientBuilder)
                .url(BuildConfigHelper.mucApi())
                .build(MucServerClient.class);
        }
        return mucServerClient;
    }

    private static synchronized Set<String> store() {
        if (fileServers == null) {
            fileServers = new HashSet<>();
            String saved = ConfigBean.getInstance().get(KEY_FILE_SERVERS);
            if (!TextUtils.isEmpty(saved)) {
                Collections.addAll(fileServers, saved.split(SEPARATOR));
            }
        }
        return fileServers;
    }

    /**
     * The bucket of a file message, or null for other messages and for the default bucket.
     */
    private static String bucketOf(IMMessage message) {
        if (message == null || !message.isFileType()) {
            return null;
        }
        IMElementFile file = ImMessageFileHelper.elementFile(message);
        if (file == null || TextUtils.isEmpty(file.bucketId)) {
            return null;
        }
        return file.bucketId;
    }

    /**
     * Whether the message's file lies on a known file server; messages without a file of their
     * own bucket always pass.
     */
    public static synchronized boolean isVaild(IMMessage message) {
        String bucket = bucketOf(message);
        return bucket == null || store().contains(bucket);
    }

    /**
     * Records the file server of a received file message, so it can be opened and forwarded.
     */
    public static synchronized void putFileServerToMessage(IMMessage message) {
        String bucket = bucketOf(message);
        if (bucket != null && store().add(bucket)) {
            ConfigBean.getInstance().config(KEY_FILE_SERVERS, TextUtils.join(SEPARATOR, store()));
        }
    }

    /**
     * Forgets the known file servers (logout).
     */
    public static synchronized void clearFileServerStore() {
        store().clear();
        ConfigBean.getInstance().config(KEY_FILE_SERVERS, (String) null);
    }
}
