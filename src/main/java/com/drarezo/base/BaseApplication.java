/*
 * Serves as the application base for the process. onCreate stores the singleton, sets up logging,
 * preferences and the locale context, then attaches AppManager and registers activity lifecycle
 * callbacks. On API 24 and up, resource lookups go through a locale-aware wrapper, and every
 * Resources object returned has its font scale forced to 1. Startup, foreground and background
 * events are passed on to registered listeners. The startup event is sticky, so a listener
 * registered after it fired still receives it.
 */
package com.drarezo.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import androidx.multidex.MultiDexApplication;

import com.drarezo.IReport;
import com.drarezo.lifecycle.McAppCallbacks;
import com.drarezo.lifecycle.McAppContext;
import com.drarezo.lifecycle.McLifecycleCallbacks;
import com.drarezo.log.MLog;
import com.drarezo.util.AppUtils;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.McPreferences;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 封装应用启动入口
 */

public abstract class BaseApplication extends MultiDexApplication implements IReport,McAppCallbacks,McAppContext {
    /**
     * Set in onCreate, so getInstance returns null until the application object has been created.
     */
    private static BaseApplication INSTANCE;
    /**
     * Produced by LocaleHelper.onAttach in onCreate and replaced on every
     * createConfigurationContext call; getResources builds its wrapper from this context's
     * resources.
     */
    private Context mLocaleContext;
    private final ArrayList<McAppCallbacks> mcAppCallbacksList=new ArrayList<>();
    /**
     * Fixed when the object is built: the locale wrapper is used only on API 24 (N) and above, and
     * below that getResources falls straight through to the platform resources.
     */
    private boolean proxyGetString = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    private LocaleHelper.ResourcesLocaleWrapper mLocaleResources;
    /**
     * Becomes true once onAppStartup runs and is never reset, which lets registerMcAppCallbacks
     * replay startup to late listeners.
     */
    private boolean mAppStartupStickyEvent=false;
    public static BaseApplication getInstance() {
        return INSTANCE;
    }

    public boolean isDebug() {
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the initialisation calls below, so getInstance is already non-null for
        // anything they trigger.
        INSTANCE = this;

        MLog.init(this, AppUtils.isApkDebugable(this));
        McPreferences.Companion.init(this);
        // Must be set before a locale-aware lookup is wanted, because getResources only builds its
        // wrapper once this context exists.
        mLocaleContext = LocaleHelper.onAttach(this);
        AppManager.attach(this);
        registerActivityLifecycleCallbacks(new McLifecycleCallbacks());
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A non-default font scale triggers getResources, which resets the returned resources to
        // scale 1 before the framework handles the change.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res;
        // Three cases: reuse the cached wrapper; build it the first time that both the API level
        // allows it and the locale context exists; otherwise return the platform resources
        // unwrapped.
        if (proxyGetString && mLocaleResources != null) {
            res = mLocaleResources;
        } else if (proxyGetString && mLocaleContext != null) {
            mLocaleResources = new LocaleHelper.ResourcesLocaleWrapper(mLocaleContext.getResources(), super.getResources());
            res = mLocaleResources;
        } else {
            res = super.getResources();
        }
        // Mutates the Configuration in place, so a system font size such as 1.3 is set back to 1
        // on every call.
        if (res.getConfiguration().fontScale != 1) {
            Configuration configuration = res.getConfiguration();
            configuration.fontScale = 1;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public Context createConfigurationContext(Configuration overrideConfiguration) {
        // Forces the app's chosen locale onto the requested configuration. On API 24 and up the
        // first entry of the locale list is compared; below that the single locale field is used.
        Locale defaultLocale = LocaleHelper.getLocale(this);
        Locale configLocale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList list = overrideConfiguration.getLocales();
            if (list != null && !list.isEmpty()) {
                configLocale = list.get(0);
            }
        } else {
            configLocale = overrideConfiguration.locale;
        }
        // Configuration 的语言与应用语言不一致时更新
        if (configLocale == null || !configLocale.equals(defaultLocale)) {
            overrideConfiguration.setLocale(defaultLocale);
        }
        // The new context replaces mLocaleContext. If the wrapper already exists, its locale
        // resources are swapped, so later getResources calls see the new configuration without
        // rebuilding the wrapper.
        mLocaleContext = super.createConfigurationContext(overrideConfiguration);
        if (proxyGetString && mLocaleResources != null) {
            mLocaleResources.setLocaleResources(mLocaleContext.getResources());
        }
        return mLocaleContext;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Pairs with MLog.init in onCreate.
        MLog.appenderClose();
    }

    @Override
    public final void onAppStartup() {
        mAppStartupStickyEvent = true;
        // Iterates over a copy, so a listener may register or unregister while the event is being
        // dispatched without a ConcurrentModificationException.
        for (McAppCallbacks callbacks : new ArrayList<>(mcAppCallbacksList)) {
            callbacks.onAppStartup();
        }
    }

    @Override
    public final void onAppForeground(String activityName, long intervalTime) {
        for (McAppCallbacks callbacks : new ArrayList<>(mcAppCallbacksList)) {
            callbacks.onAppForeground(activityName, intervalTime);
        }
    }

    @Override
    public final void onAppBackground(long intervalTime) {
        for (McAppCallbacks callbacks : new ArrayList<>(mcAppCallbacksList)) {
            callbacks.onAppBackground(intervalTime);
        }
    }

    @Override
    public void registerMcAppCallbacks(McAppCallbacks callbacks) {
        // Adds the listener under the list's monitor. If startup has already happened, the new
        // listener gets onAppStartup at once, still inside the lock.
        synchronized (mcAppCallbacksList) {
            mcAppCallbacksList.add(callbacks);
            if (mAppStartupStickyEvent) {
                callbacks.onAppStartup();
            }
        }
    }

    @Override
    public void unregisterMcAppCallbacks(McAppCallbacks callbacks) {
        synchronized (mcAppCallbacksList){
            mcAppCallbacksList.remove(callbacks);
        }
    }

    @Override
    public boolean isAppBackground() {
        return McAppContext.DefaultImpls.isAppBackground(this);
    }
}
