/*
 * Launches the app's own mail activity through implicit intents whose action is the package name
 * joined to an activity-name suffix. The two sendMail overloads and resetMail each build that
 * intent, add their extras and start it. When starting fails they show a short toast through
 * showError, and the sendMail paths also log the exception. getMailClassName is the single place
 * that picks the suffix, so every launch shares it. MailSyncListener is the callback shape that
 * sync takes.
 */
package com.branoro.utils;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.drarezo.base.McLifecycleProvider;
import com.drarezo.log.MLog;
import com.drarezo.util.ToastUtils;
import com.branoro.mailnotify.info.MailNotifyInfo;

import io.reactivex.functions.Consumer;

public class MailUtil {

    private static final String MAIL_CLASS_NAME = ".AccountValidateActivity";
    private static final String MAIL_CLASS_NAME_MULTI = ".AddMailActivity";

    public static void init(Context context) {
    }

    /**
     * Always returns the AddMailActivity suffix, so every intent built here targets that action.
     */
    private static String getMailClassName() {
        return MAIL_CLASS_NAME_MULTI;
    }

    public static void openMail(Context context) {
    }

    public static void sendMail(Context context, String name, String needsend) {
        try {
            // With package "a.b" the action becomes "a.b.AddMailActivity"; if no activity answers
            // it, startActivity throws and the catch shows the toast.
            Intent intent = new Intent(context.getPackageName() + getMailClassName());
            intent.putExtra("personal", name);
            intent.putExtra("account", needsend);
            intent.putExtra("toSend", true);
            context.startActivity(intent);
        } catch (Exception e) {
            MLog.e(e);
            showError(context);
        }
    }

    public static void resetMail(Context context) {
        try {
            Intent intent = new Intent(context.getPackageName() + getMailClassName());
            // Only a reset flag is sent, and a failure shows the toast without being logged.
            intent.putExtra("resetConfig", true);
            context.startActivity(intent);
        } catch (Exception e) {
            showError(context);
        }
    }

    public static void sendMail(Context context, String addresses) {
        try {
            Intent intent = new Intent(context.getPackageName() + getMailClassName());
            intent.putExtra("addresses", addresses);
            intent.putExtra("toSend", true);
            context.startActivity(intent);
        } catch (Exception e) {
            MLog.e(e);
            showError(context);
        }
    }

    public static void detail(Context context, String id, String subject, String dir) {
    }

    public static void clear() {
    }

    public static void sync(MailSyncListener listener) {

    }

    public static void showMailUnreadCount(McLifecycleProvider lifecycleProvider, Consumer<Integer> consumer) {
      
    }

    public static void openMailFromSN(Context context, MailNotifyInfo info) {
       
    }

    private static void showError(Context context) {
        ToastUtils.showShort(context, "Can out find mail sdk");
    }


    public static Integer getUnreadCount() {
        return 0;
    }

    public static JSONArray getMailList(int count) {
        return null;
    }

    public interface MailSyncListener {
        void onSuccess();
        void onFail();
    }

}
