/*
 * Provides AndroidManager's platform services from the application Context held by MIMClient: the
 * IO scheduler, string resources, image size, version code, package name, a recording directory
 * and network state. Each method reads the Context at call time, and none of them keeps any state.
 */
package com.drarezo.im.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.AndroidManager;

import java.io.File;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class AndroidManagerImpl implements AndroidManager {

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public String string(int resId) {
        return MIMClient.getContext().getString(resId);
    }

    /**
     * inJustDecodeBounds reads only the image header, so no pixels are allocated. When decoding
     * fails, outWidth and outHeight are -1, and the max calls turn that into {0, 0}.
     */
    @Override
    public int[] imageWH(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    @Override
    public int versionCode() {
        Context context = MIMClient.getContext();
        // A package lookup failure yields 0 instead of an exception.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public String packageName() {
        return MIMClient.getContext().getPackageName();
    }

    @Override
    public String recFileDir() {
        // Uses the app's external files dir, or the internal files dir when external storage gives
        // null, and returns "<dir>/im_rec". The directory is created on first use.
        File dir = new File(MIMClient.getContext().getExternalFilesDir(null) != null
                ? MIMClient.getContext().getExternalFilesDir(null) : MIMClient.getContext().getFilesDir(), "im_rec");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    @Override
    public boolean networkAvailable() {
        // Reports false when there is no connectivity service or no active network, and also when
        // the active network is not connected.
        ConnectivityManager manager = (ConnectivityManager) MIMClient.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
