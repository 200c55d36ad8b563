/*
 * Collects crash-reporter settings through chained setters and applies them in init. builder
 * returns a fresh instance, and each setter stores one value and returns the same object, so the
 * calls chain. init must come last, after the context and the key are set.
 */
package com.branoro.bean;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Sets up the crash reporter: app key, debug flag, and uploads only from the app's main process.
 */
public class BuglyBean {

    private Context context;
    private String key;
    private String processName;
    private String packageName;
    private boolean debug;

    public static BuglyBean builder() {
        return new BuglyBean();
    }

    public BuglyBean context(Context context) {
        this.context = context;
        return this;
    }

    public BuglyBean key(String key) {
        this.key = key;
        return this;
    }

    public BuglyBean processName(String processName) {
        this.processName = processName;
        return this;
    }

    public BuglyBean packageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public BuglyBean debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public void init() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Uploads are enabled only when no process name is given or it equals the package name;
        // for example, processName "com.example.app:push" with packageName "com.example.app" gives
        // false, so that secondary process does not upload.
        strategy.setUploadProcess(TextUtils.isEmpty(processName) || processName.equals(packageName));
        CrashReport.initCrashReport(context, key, debug, strategy);
    }
}
