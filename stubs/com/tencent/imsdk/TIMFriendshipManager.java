// Part of the Tencent IM SDK stand-in (com.tencent.imsdk; see TIMManager). Replaces
// com.tencent.imsdk.TIMFriendshipManager: stores the logged-in user's profile fields.
package com.tencent.imsdk;

import java.util.HashMap;

public class TIMFriendshipManager {

    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    public void modifySelfProfile(HashMap<String, Object> profileMap, TIMCallBack callback) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            IMServer.fail(callback, IMServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (profileMap == null || profileMap.isEmpty()) {
            IMServer.fail(callback, IMServer.ERR_INVALID_PARAMETERS, "invalid parameters");
            return;
        }
        // This stub keeps the fields only in this process; the real SDK saves them to the user's
        // account on Tencent's servers.
        IMServer.putProfile(user, profileMap);
        IMServer.succeed(callback);
    }
}
