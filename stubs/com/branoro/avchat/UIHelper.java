// Stand-in for com.branoro.avchat.UIHelper, the entry to the call screens of the video/voice call engine module
// (not in the sources, not served; it needs the native call engine and its server). Here no call can be placed:
// each request is logged with what was asked and reported to the user as unavailable; the "call placed"
// callback is never run and no screen opens.
package com.branoro.avchat;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.branoro.avchat.model.IMESSchedule;
import com.branoro.avchat.model.User;

import java.util.ArrayList;

import rx.functions.Action1;

public final class UIHelper {

    private static final String TAG = "AvChat";
    private static final String UNAVAILABLE = "Voice and video calls are not available";

    private UIHelper() {
    }

    /** Returns false: the call was not placed. */
    public static boolean goToAVChatActivity(Activity activity, ArrayList<User> users, String appKey, String token,
                                             String sid, String uid, Action1<IMESSchedule> onCall) {
        Log.w(TAG, "call not placed (no call engine): sid=" + sid + " uid=" + uid + " parties=" + users.size()
                + " appKey=" + appKey + " token=" + (token != null));
        Toast.makeText(activity, UNAVAILABLE, Toast.LENGTH_SHORT).show();
        return false;
    }

    /** Returns false: the call was not placed. callType 1 is video, otherwise voice. */
    public static boolean redial(String sid, String toId, int callType, String employeeNumber) {
        Context context = LoginAvChat.context();
        Log.w(TAG, "redial not placed (no call engine): sid=" + sid + " to=" + toId + " callType=" + callType
                + " employeeNumber=" + employeeNumber + " loggedIn=" + LoginAvChat.isLogin());
        if (context != null) {
            Toast.makeText(context, UNAVAILABLE, Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
