package com.drarezo.start.bean;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.andrognito.patternlockview.PatternLockView;
import com.branoro.bean.SettingBean;
import com.branoro.commonui.CommonApplication;
import com.branoro.map.sdk.event.LogoutEvent;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.activity.GuidePageActivity;
import com.drarezo.start.activity.LockActivity;
import com.drarezo.start.activity.LoginActivity;
import com.drarezo.start.activity.LoginActivityBak;
import com.drarezo.start.activity.LoginSelectActivity;
import com.drarezo.start.activity.McLaunchActivity;
import com.drarezo.start.activity.SplashActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

/**
 * The app lock. While a user is logged in and has a pattern or fingerprint lock on, the app is
 * locked when the process starts and whenever it comes back from the background; the first page
 * of the app shown then opens the lock screen. Screens of the launch and login flow and the lock
 * screen itself are never locked.
 */
public class LockBean implements Application.ActivityLifecycleCallbacks {

    /**
     * Says whether an activity (by simple class name) is exempt from the lock.
     */
    public interface Filter {
        boolean apply(String name);
    }

    private static final int MAX_PATTERN_FAILED_TIMES = 5;
    private static final String PREFS = "lock_bean";
    private static final String KEY_FAILED_TIMES = "pattern_failed_times";
    private static final List<String> UNLOCKED_PAGES = Arrays.asList(
            SplashActivity.class.getSimpleName(),
            LoginActivity.class.getSimpleName(),
            LoginActivityBak.class.getSimpleName(),
            LoginSelectActivity.class.getSimpleName(),
            GuidePageActivity.class.getSimpleName(),
            McLaunchActivity.class.getSimpleName(),
            LockActivity.class.getSimpleName());

    private static volatile LockBean instance;

    private final Context context;
    private boolean lock = true;
    private boolean startForResult;
    private boolean lockScreenShown;
    private int startedActivities;

    private LockBean(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LockBean getInstance(Context context) {
        if (instance == null) {
            synchronized (LockBean.class) {
                if (instance == null) {
                    instance = new LockBean(context);
                }
            }
        }
        return instance;
    }

    /**
     * True when the page is exempt from the lock.
     */
    public boolean apply(String name) {
        return UNLOCKED_PAGES.contains(name);
    }

    /**
     * Whether the app waits to be unlocked.
     */
    public boolean isLock() {
        return lock && isLockEnable();
    }

    private boolean isLockEnable() {
        if (!MucSdk.canLogin()) {
            return false;
        }
        SettingBean setting = SettingBean.getInstance();
        return (setting.isLockPatternEnable() && setting.isLockPatternSet()) || setting.isLockFingerprintEnable();
    }

    /**
     * Set before the app opens another app for a result, so coming back from it does not lock.
     */
    public void startForResultFlag(boolean startForResult) {
        this.startForResult = startForResult;
    }

    /**
     * Called by the main page when it starts or gets a new intent: opens the lock screen when the
     * app is locked.
     */
    public void startInMainPage(Activity activity, Intent intent) {
        showLockScreen(activity);
    }

    /**
     * Opens the lock screen once while the app is locked.
     */
    private void showLockScreen(Activity activity) {
        if (isLock() && !lockScreenShown) {
            lockScreenShown = true;
            LockActivity.intent(activity).mode(LockActivity.AUTH).force(true).start();
        }
    }

    /**
     * Checks a drawn pattern against the saved one; a match unlocks the app.
     */
    public boolean authPatternLock(List<PatternLockView.Dot> pattern) {
        String saved = SettingBean.getInstance().getLockPattern();
        boolean match = !TextUtils.isEmpty(saved) && saved.equals(patternToString(pattern));
        if (match) {
            unlock();
        }
        return match;
    }

    /**
     * The pattern as saved: the dot ids in drawing order.
     */
    public static String patternToString(List<PatternLockView.Dot> pattern) {
        StringBuilder builder = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            builder.append(dot.getId());
        }
        return builder.toString();
    }

    private void unlock() {
        lock = false;
        lockScreenShown = false;
    }

    /**
     * Counts one failed pattern and returns the attempts left.
     */
    public int getAndDecreasePatternFailedTimes() {
        int times = prefs().getInt(KEY_FAILED_TIMES, MAX_PATTERN_FAILED_TIMES) - 1;
        prefs().edit().putInt(KEY_FAILED_TIMES, times).apply();
        return times;
    }

    /**
     * The app was unlocked: the attempts start full again.
     */
    public void resetPatternFailedTimes() {
        unlock();
        prefs().edit().putInt(KEY_FAILED_TIMES, MAX_PATTERN_FAILED_TIMES).apply();
    }

    /**
     * Drops the user's lock (pattern and fingerprint) and the choice to skip setting one.
     */
    public void resetLocalAuth() {
        resetLocalAuthWithoutSkip();
        SettingBean.getInstance().setSkipLockPattern(false);
    }

    /**
     * Drops the user's lock (pattern and fingerprint), keeping the choice to skip setting one.
     */
    public void resetLocalAuthWithoutSkip() {
        SettingBean setting = SettingBean.getInstance();
        setting.setLockPattern("");
        setting.setLockPatternSet(false);
        setting.setLockPatternEnable(false);
        setting.setLockFingerprintEnable(false);
        lockScreenShown = false;
        prefs().edit().putInt(KEY_FAILED_TIMES, MAX_PATTERN_FAILED_TIMES).apply();
    }

    /**
     * Leaves the locked account to log in with another one.
     */
    public void clickOtherLogin(Activity activity) {
        unlock();
        CommonApplication.getApp().logout().subscribe(s -> { }, Throwable::printStackTrace);
        EventBus.getDefault().post(new LogoutEvent());
        LoginActivity.intent(activity).start();
        activity.finish();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private boolean isExempt(Activity activity) {
        String name = activity.getClass().getSimpleName();
        return activity instanceof Filter ? ((Filter) activity).apply(name) : apply(name);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!isExempt(activity)) {
            showLockScreen(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        if (startedActivities <= 0) {
            startedActivities = 0;
            // The app went to the background: it locks, unless another app was opened for a result.
            if (startForResult) {
                startForResult = false;
            } else {
                lock = true;
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
