package com.branoro.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarezo.base.BaseApplication;

/**
 * The app's local preference stores: one global store and one store per user id.
 */
public class PreferencesBean {

    private static final String SYS_PREFERENCES = "mc_sys_preferences";
    private static final String USER_PREFERENCES = "mc_user_preferences_";

    private static volatile PreferencesBean INSTANCE;

    private final Context context;

    private PreferencesBean(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PreferencesBean getInstance() {
        if (INSTANCE == null) {
            synchronized (PreferencesBean.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PreferencesBean(BaseApplication.getInstance());
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The store shared by every user of this install.
     */
    public SharedPreferences getSysPreferences() {
        return context.getSharedPreferences(SYS_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The store of one user; each uid has its own file.
     */
    public SharedPreferences getUserPreferences(String uid) {
        return context.getSharedPreferences(USER_PREFERENCES + uid, Context.MODE_PRIVATE);
    }
}
