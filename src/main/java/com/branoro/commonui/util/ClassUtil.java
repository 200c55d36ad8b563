package com.branoro.commonui.util;

import android.content.Context;
import android.content.Intent;

import com.drarezo.base.BaseApplication;

/**
 * Whether optional modules are built into this app: the AV chat classes, and the mail screens
 * that answer the mail action MailUtil starts (the package name plus ".AddMailActivity").
 */
public class ClassUtil {

    private static final String AV_CHAT_CLASS = "com.branoro.avchat.LoginAvChat";
    private static final String MAIL_ACTION_SUFFIX = ".AddMailActivity";

    public static boolean isAvChatPresent() {
        try {
            Class.forName(AV_CHAT_CLASS);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isMailPresent() {
        Context context = BaseApplication.getInstance();
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(context.getPackageName() + MAIL_ACTION_SUFFIX);
        intent.setPackage(context.getPackageName());
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
