/*
 * A process-wide front end for app usage reporting: init creates one instance wrapping an
 * AppActionReporter, and the public methods delegate to it. setup must follow to attach the
 * fetcher and start the upload thread and its handler. Install or update, login, logout, custom,
 * H5, foreground and background events become messages that carry the app name, key and employee
 * ID. McPreferences stores the version code and a new-user flag, so each version is reported once
 * and only the first login is marked as new.
 */
package com.drarezo.mop.api;

import app.action.report.AppActionReporter;
import app.action.report.ActionUploader;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.drarezo.lifecycle.McAppCallbacks;
import com.drarezo.lifecycle.McAppContext;
import com.drarezo.log.MLog;
import com.drarezo.mop.api.model.AppActionMsg;
import com.drarezo.mop.api.model.CustomActionMsg;
import com.drarezo.mop.api.model.H5ActionMsg;
import com.drarezo.util.DeviceUtils;
import com.drarezo.util.McPreferences;

public class MopSdk implements McAppCallbacks {
    /**
     * Volatile so the double-checked init hands other threads a fully built instance.
     */
    public static volatile MopSdk INSTANCE;
    public AppActionReporter impl;

    public static MopSdk getInstance() {
        if (INSTANCE == null) {
            // Throws instead of creating an instance, because building one needs the context, app
            // key and URL given to init.
            throw new IllegalStateException("Must invoke init method before");
        }
        return INSTANCE;
    }

    public static void init(McAppContext context, String appKey, String url) {
        // Double-checked locking; later init calls, even with different arguments, are ignored.
        if (INSTANCE == null) {
            synchronized (MopSdk.class) {
                if (INSTANCE == null) {
                    MopSdk sdk = new MopSdk();
                    sdk.impl = new AppActionReporter(context, appKey, url);
                    INSTANCE = sdk;
                }
            }
        }
    }

    /**
     * 初始化数据收集的环境
     */
    public void setup(MopFetcher fetcher) {
        AppActionReporter impl = this.impl;
        impl.fetcher = fetcher;
        HandlerThread thread = impl.handlerThread;
        // A thread starts only when none exists or it has no looper; repeated setup calls
        // otherwise just replace the fetcher.
        if (thread == null || thread.getLooper() == null) {
            impl.handlerThread = new ActionUploader(impl);
            impl.handlerThread.start();
            // getLooper waits until the started thread has prepared its looper, so the handler
            // posts to the uploader thread.
            impl.handler = new Handler(impl.handlerThread.getLooper());
        }
    }

    /**
     * 应用安装/更新时收集应用版本数据
     */
    public void onInstall() {
        AppActionReporter impl = this.impl;
        // Does nothing when package info or the required info is missing.
        if (impl.getPackageInfo() != null && impl.getRequiredInfo() != null) {
            AppActionMsg.Builder builder;
            // No stored version means a first install; a stored version equal to the current code
            // returns early; any other value is reported as an update.
            if (!McPreferences.getDefault().contains("appVersion")) {
                builder = new AppActionMsg.Builder("install").withAppkey(impl.appKey)
                        .withAppName(impl.getAppName())
                        .withAppVersion(impl.getPackageInfo().versionName);
            } else {
                if (impl.getVersionCode(impl.getPackageInfo()) == McPreferences.getDefault().getLong("appVersion", 0L)) {
                    return;
                }
                builder = new AppActionMsg.Builder("update").withAppName(impl.getAppName())
                        .withAppVersion(impl.getAppVersion()).withAppkey(impl.appKey);
            }
            impl.report(builder.withDeviceUuid(DeviceUtils.getAndroidID(impl.context))
                    .withEmpId(impl.fetchEmpId()).build());
            // Saving the current version code makes the next call on the same build return early.
            McPreferences.getDefault().putLong("appVersion", impl.getVersionCode(impl.getPackageInfo()));
        }
    }

    /**
     * 应用登录时收集用户登录数据
     */
    public void onLogin() {
        AppActionReporter impl = this.impl;
        // The flag defaults to true, so the first login reports a new user and then sets it to
        // false.
        boolean isNewUser = McPreferences.getDefault().getBoolean("isNewUser", true);
        impl.report(new AppActionMsg.Builder("login").withAppName(impl.getAppName())
                .withAppVersion(impl.getAppVersion()).withAppkey(impl.appKey)
                .withEmpId(impl.fetchEmpId()).withNewUser(isNewUser).build());
        if (isNewUser) {
            McPreferences.getDefault().putBoolean("isNewUser", false);
        }
    }

    /**
     * 用户退出时清理收集数据环境
     */
    public void onLogout() {
        AppActionReporter impl = this.impl;
        impl.report(new AppActionMsg.Builder("logout").withAppName(impl.getAppName())
                .withAppVersion(impl.getAppVersion()).withAppkey(impl.appKey)
                .withEmpId(impl.fetchEmpId()).build());
        //数据收集结束时，清理缓存数据
        impl.fetcher = null;
    }

    public void onCustomReport(String param) {
        AppActionReporter impl = this.impl;
        try {
            // The input must be a JSON object string; parse errors and non-object input are caught
            // and logged, and nothing is sent.
            JsonObject json = new JsonParser().parse(param).getAsJsonObject();
            if (json.has("topic")) {
                String topic = json.get("topic").getAsString();
                // Only user_custom_action messages are rebuilt with the employee ID, key and app
                // name; other topics send the raw string unchanged, and input with no topic is
                // dropped.
                if ("user_custom_action".equals(topic)) {
                    CustomActionMsg msg = impl.gson.fromJson(json, CustomActionMsg.class);
                    msg.setEmpId(impl.fetchEmpId());
                    msg.setAppkey(impl.appKey);
                    msg.setAppName(impl.getAppName());
                    String msgJson = impl.gson.toJson(msg);
                    impl.send(msg.getTopic(), msgJson);
                } else {
                    impl.send(topic, param);
                }
            }
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    public void onH5Report(H5ActionMsg.Builder builder) {
        AppActionReporter impl = this.impl;
        // The caller's builder gets the app name, key and employee ID before it is built; no
        // version is set here.
        impl.report(builder.withAppName(impl.getAppName()).withAppkey(impl.appKey)
                .withEmpId(impl.fetchEmpId()).build());
    }

    @Override
    public void onAppStartup() {
        // 启动时无需处理
    }

    @Override
    public void onAppForeground(String lastActiveActivity, long currentInMillis) {
        // Foreground and background timestamps go straight to the reporter.
        impl.onAppForeground(lastActiveActivity, currentInMillis);
    }

    @Override
    public void onAppBackground(long currentInMillis) {
        impl.onAppBackground(currentInMillis);
    }
}
