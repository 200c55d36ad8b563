package com.branoro.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.branoro.avchat.LoginAvChat;
import com.branoro.avchat.UIHelper;
import com.branoro.map.en.R;

/**
 * The app's side of the voice/video call module: signs the call engine in and out with the
 * logged-in user, places a call again from a call record, and marks users of other apps.
 */
public class AvChatUtil {

    public static void login(Context context, String account, String employeeNumber) {
        LoginAvChat.login(context, com.drarezo.util.BuildConfigHelper.appKey(), account, employeeNumber);
    }

    public static void logout() {
        LoginAvChat.logout();
    }

    /**
     * Calls toId again in session sid; callType 1 is a video call, otherwise a voice call.
     */
    public static void redial(String sid, String toId, int callType, String employeeNumber) {
        UIHelper.redial(sid, toId, callType, employeeNumber);
    }

    /**
     * A user belongs to another app when its app key is set and differs from this app's.
     */
    public static boolean isUseOtherAppIcon(String appKey) {
        return !TextUtils.isEmpty(appKey) && !appKey.equals(com.drarezo.util.BuildConfigHelper.appKey());
    }

    /**
     * Shows the other-app mark on a user's avatar when the user belongs to another app, else hides it.
     */
    public static void otherAppUserIcon(ImageView icon, String appKey) {
        if (isUseOtherAppIcon(appKey)) {
            icon.setImageResource(R.drawable.p_avchat_other_app_icon);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
    }
}
