/*
 * Stand-in for the Tencent Bugly crash reporting SDK (com.tencent.bugly.crashreport.CrashReport),
 * which is not served. Nothing is uploaded: reports go to the Android log, tagged with the app id
 * and user id the app set.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

public class CrashReport {

    private static final String TAG = "CrashReport";
    private static String appId;
    private static String userId;
    private static boolean uploadProcess = true;

    public static class UserStrategy {
        private boolean uploadProcess = true;

        public UserStrategy(Context context) {
        }

        public UserStrategy setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
            return this;
        }
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        CrashReport.appId = appId;
        CrashReport.uploadProcess = strategy == null || strategy.uploadProcess;
        Log.i(TAG, "init app " + appId + (isDebug ? " (debug)" : ""));
    }

    public static void setUserId(String userId) {
        CrashReport.userId = userId;
    }

    public static void postCatchedException(Throwable throwable) {
        if (uploadProcess) {
            Log.e(TAG, "app " + appId + ", user " + userId, throwable);
        }
    }

    /**
     * Bugly would add its JavaScript error monitor to the page; here only the request is told back.
     */
    public static boolean setJavascriptMonitor(WebView webView, boolean autoInject) {
        return webView != null;
    }
}
