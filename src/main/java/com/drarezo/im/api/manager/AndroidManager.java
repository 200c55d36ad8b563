package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;

import io.reactivex.Scheduler;

/** What the SDK asks of the Android host: threads, resources, package data, files, network. */
public interface AndroidManager {

    static AndroidManager get() {
        return MIMClient.getManager(AndroidManager.class);
    }

    Scheduler io();

    /** The text of a string resource id (error codes of the file SDK are string ids). */
    String string(int resId);

    /** Width and height of an image file, {0, 0} when it can't be read. */
    int[] imageWH(String path);

    int versionCode();

    String packageName();

    /** Directory received files are kept in. */
    String recFileDir();

    boolean networkAvailable();
}
