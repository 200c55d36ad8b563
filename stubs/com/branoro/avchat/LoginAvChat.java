// Stand-in for com.branoro.avchat.LoginAvChat, the login of the video/voice call engine module (not in the
// sources, not served; it signs in to a call server). Here: login keeps the app key, account and employee number
// it is given and makes this login a token (kept in preferences until logout); logout drops them. No server.
package com.branoro.avchat;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public final class LoginAvChat {

    private static final String TAG = "AvChat";
    private static final String PREFS = "avchat_login";
    private static final String KEY_TOKEN = "token";

    private static Context appContext;
    private static String appKey;
    private static String account;
    private static String employeeNumber;

    private LoginAvChat() {
    }

    public static synchronized void login(Context context, String appKey, String account, String employeeNumber) {
        appContext = context.getApplicationContext();
        LoginAvChat.appKey = appKey;
        LoginAvChat.account = account;
        LoginAvChat.employeeNumber = employeeNumber;
        prefs(appContext).edit().putString(KEY_TOKEN, UUID.randomUUID().toString()).apply();
        Log.i(TAG, "login account=" + account + " employeeNumber=" + employeeNumber + " appKey=" + appKey);
    }

    public static synchronized void logout() {
        if (appContext != null) {
            prefs(appContext).edit().remove(KEY_TOKEN).apply();
        }
        Log.i(TAG, "logout account=" + account);
        appKey = null;
        account = null;
        employeeNumber = null;
    }

    public static synchronized boolean isLogin() {
        return account != null;
    }

    public static synchronized String appKey() {
        return appKey;
    }

    static synchronized Context context() {
        return appContext;
    }

    public static String getToken(Context context) {
        return prefs(context.getApplicationContext()).getString(KEY_TOKEN, null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
