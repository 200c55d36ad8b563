package com.branoro.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.drarezo.base.BaseApplication;
import com.branoro.commonui.type.ProcessType;
import com.branoro.map.en.R;
import com.drarezo.util.ProcessUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * App-wide helpers: the worker pools that app, chat and session work run on, the process the
 * code runs in, and a few system screens.
 */
public class AppUtil {

    private static final ExecutorService APP_THREAD_POOL = Executors.newCachedThreadPool(r -> new Thread(r, "app-pool"));
    private static final Scheduler APP_POOL = Schedulers.from(APP_THREAD_POOL);
    /**
     * Single threads, so chat messages and session updates keep their order.
     */
    private static final Scheduler CHAT_POOL = Schedulers.from(Executors.newSingleThreadExecutor(r -> new Thread(r, "chat-pool")));
    private static final Scheduler SESSION_POOL = Schedulers.from(Executors.newSingleThreadExecutor(r -> new Thread(r, "session-pool")));

    private AppUtil() {
    }

    public static ExecutorService getAppThreadPool() {
        return APP_THREAD_POOL;
    }

    public static Scheduler appPool() {
        return APP_POOL;
    }

    public static Scheduler chatPool() {
        return CHAT_POOL;
    }

    public static Scheduler sessionPool() {
        return SESSION_POOL;
    }

    /**
     * The name of the process this code runs in.
     */
    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return ProcessUtils.getProcessName(Process.myPid());
    }

    /**
     * Which of the app's processes this is, told by the suffix of the process name.
     */
    public static ProcessType getProcess(Context context) {
        String processName = getProcessName();
        String packageName = context.getPackageName();
        if (processName == null || !processName.startsWith(packageName)) {
            return ProcessType.OTHER;
        }
        String suffix = processName.substring(packageName.length());
        for (ProcessType type : ProcessType.values()) {
            if (type.getProcessName().equals(suffix)) {
                return type;
            }
        }
        return ProcessType.OTHER;
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void doCallAction(String phoneNumber, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean hasCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The text asking the user to grant the app's permissions in the system settings.
     */
    public static String getPermissionsAskMsg() {
        return BaseApplication.getInstance().getString(R.string.mc_permissions_ask_msg);
    }

    /**
     * Opens the system settings page of this app.
     */
    public static void startInstalledAppDetailsActivity(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
