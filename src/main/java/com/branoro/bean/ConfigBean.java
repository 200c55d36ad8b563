package com.branoro.bean;

import android.content.SharedPreferences;

import com.branoro.commonui.CommonApplication;

/**
 * Key/value configuration of the app. Keys starting with "user_" belong to the logged-in user and
 * are kept in that user's store; all others ("sys_...") are kept in the global store. The
 * three-argument forms say explicitly whether the key belongs to the user.
 */
public class ConfigBean {

    private static final String USER_PREFIX = "user_";

    private static volatile ConfigBean INSTANCE;

    private ConfigBean() {
    }

    public static ConfigBean getInstance() {
        if (INSTANCE == null) {
            synchronized (ConfigBean.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ConfigBean();
                }
            }
        }
        return INSTANCE;
    }

    private static boolean isUserKey(String key) {
        return key != null && key.startsWith(USER_PREFIX);
    }

    private SharedPreferences preferences(boolean user) {
        if (user) {
            return PreferencesBean.getInstance().getUserPreferences(CommonApplication.getAppContext().getLastUid());
        }
        return PreferencesBean.getInstance().getSysPreferences();
    }

    public void config(String key, String value) {
        config(key, value, isUserKey(key));
    }

    public void config(String key, String value, boolean user) {
        preferences(user).edit().putString(key, value).apply();
    }

    public void config(String key, boolean value) {
        preferences(isUserKey(key)).edit().putBoolean(key, value).apply();
    }

    public void config(String key, int value) {
        preferences(isUserKey(key)).edit().putInt(key, value).apply();
    }

    public String get(String key) {
        return get(key, null);
    }

    public String get(String key, String def) {
        return get(key, def, isUserKey(key));
    }

    public String get(String key, String def, boolean user) {
        return preferences(user).getString(key, def);
    }

    public boolean getBoolean(String key) {
        return preferences(isUserKey(key)).getBoolean(key, false);
    }

    public int getInt(String key) {
        return preferences(isUserKey(key)).getInt(key, 0);
    }
}
