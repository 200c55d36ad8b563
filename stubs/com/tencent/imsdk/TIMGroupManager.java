// Part of the Tencent IM SDK stand-in (com.tencent.imsdk; see TIMManager). Replaces
// com.tencent.imsdk.TIMGroupManager: the logged-in user joins and quits groups (a group comes into
// being on its first join, as a live room's does on its server); group info gives the member count.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupManager {

    private static final TIMGroupManager instance = new TIMGroupManager();

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return instance;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            IMServer.fail(callback, IMServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (groupId == null || groupId.isEmpty()) {
            IMServer.fail(callback, IMServer.ERR_INVALID_PARAMETERS, "invalid parameters");
            return;
        }
        // This stub creates an unknown group on its first join; the real service rejects a join to
        // a group that does not exist.
        IMServer.join(user, groupId);
        TIMManager.getInstance().log(user + " joined " + groupId);
        IMServer.succeed(callback);
    }

    public void quitGroup(String groupId, TIMCallBack callback) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            IMServer.fail(callback, IMServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        int code = IMServer.quit(user, groupId);
        if (code != 0) {
            IMServer.fail(callback, code, "quit failed");
            return;
        }
        TIMManager.getInstance().log(user + " quit " + groupId);
        IMServer.succeed(callback);
    }

    public void getGroupInfo(List<String> groupIdList, TIMValueCallBack<List<TIMGroupDetailInfoResult>> callback) {
        if (TIMManager.getInstance().getLoginUser() == null) {
            IMServer.fail(callback, IMServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (groupIdList == null || groupIdList.isEmpty()) {
            IMServer.fail(callback, IMServer.ERR_INVALID_PARAMETERS, "invalid parameters");
            return;
        }
        List<TIMGroupDetailInfoResult> results = new ArrayList<>();
        for (String groupId : groupIdList) {
            // An unknown group is reported with zero members in this stub, not as a failed lookup.
            results.add(new TIMGroupDetailInfoResult(groupId, IMServer.memberCount(groupId)));
        }
        IMServer.succeed(callback, results);
    }
}
