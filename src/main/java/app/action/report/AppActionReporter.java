/*
 * Records app foreground and background transitions as JSON actions and stores them locally for
 * ActionUploader to send. report serialises a message with Gson, and send saves it in the lazily
 * created preferences store under the topic followed by the current millisecond time. If a handler
 * is set, send then posts it an empty message. The class also supplies app name and version to the
 * messages and, through an optional fetcher, the device and employee ids the uploader adds to each
 * record.
 */
package app.action.report;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import com.google.gson.Gson;
import com.drarezo.lifecycle.McAppCallbacks;
import com.drarezo.lifecycle.McAppContext;
import com.drarezo.log.MLog;
import com.drarezo.mop.api.MopFetcher;
import com.drarezo.mop.api.model.AbsActionMsg;
import com.drarezo.mop.api.model.AppActionMsg;
import com.drarezo.util.McPreferences;

/**
 * 埋点上报
 * 记录应用前后台切换事件，保存到本地待上传
 */

public class AppActionReporter implements McAppCallbacks, MopFetcher {
    public final String appKey;
    public String                baseUrl;
    public Context context;
    public Gson gson;
    public ActionUploader handlerThread;
    /**
     * Optional. When null, send only stores the action and sends no message.
     */
    public Handler        handler;
    public McPreferences prefs;
    public MopFetcher fetcher;

    public AppActionReporter(McAppContext context, String baseUrl, String appKey) {
        // Registers the lifecycle callbacks and initialises McPreferences with the application
        // context before getPrefs can create its store.
        this.context = context.getApplicationContext();
        this.baseUrl = baseUrl;
        this.appKey = appKey;
        context.registerMcAppCallbacks(this);
        McPreferences.init(context.getApplicationContext());
        gson = new Gson();
    }

    public final long getVersionCode(PackageInfo packageInfo) {
        // On API 28 and above the long version code is read; older releases only have the int
        // field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return packageInfo.getLongVersionCode();
        } else {
            return packageInfo.versionCode;
        }
    }

    public final String getAppName() {
        if (getPackageInfo() != null) {
            return getPackageInfo().applicationInfo.loadLabel(context.getPackageManager()).toString();
        } else {
            return null;
        }
    }

    /**
     * The application info that the install report reads its label from; null when the package
     * info cannot be read.
     */
    public final ApplicationInfo getRequiredInfo() {
        PackageInfo packageInfo = getPackageInfo();
        return packageInfo == null ? null : packageInfo.applicationInfo;
    }

    public final PackageInfo getPackageInfo() {
        try {
            final String packageName = context.getPackageName();
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            //ignore
            return null;

        }
    }

    public final String getAppVersion() {
        if (getPackageInfo() != null) {
            return getPackageInfo().versionName;
        } else {
            return null;
        }
    }

    public final void report(AbsActionMsg msg) {
        String json = gson.toJson(msg);
        send(msg.getTopic(), json);
    }

    public final void send(String topic, String action) {
        try {
            //以topic+时间戳为key保存
            getPrefs().putString(topic + System.currentTimeMillis(), action);
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    @Override
    public void onAppStartup() {

    }

    @Override
    public void onAppForeground(String fromClassName,long fromTimestamp) {
            report(new AppActionMsg.Builder("startup")
                    .withAppName(getAppName())
                    .withAppVersion(getAppVersion())
                    .withAppkey(appKey)
                    .withEmpId(fetchEmpId())
                    .build());
    }

    @Override
    public void onAppBackground(long toTimestamp) {
        report(new AppActionMsg.Builder("background")
                .withAppName(getAppName())
                .withAppVersion(getAppVersion())
                .withAppkey(appKey)
                .withDuration(toTimestamp)
                .withEmpId(fetchEmpId())
                .build());
    }

    @Override
    public String fetchDeviceId(Context context) {
        // Appends the decimal hash of the device model string to the fetcher's id; with no fetcher
        // the result is null.
        return fetcher==null? null:fetcher.fetchDeviceId(context)+Build.MODEL.hashCode();
    }

    @Override
    public String fetchEmpId() {
        // Falls back to the literal "unknown", the value parseAction treats as a missing employee
        // id.
        return fetcher==null?"unknown":fetcher.fetchEmpId();
    }

    public McPreferences getPrefs() {
        // Created on first use as the "mop" store and kept for later calls; the uploader reads the
        // same instance through this method.
        if (prefs == null) {
            prefs = McPreferences.newInstance("mop", 2, null);
        }
        return prefs;
    }
}
