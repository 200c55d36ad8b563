/*
 * Exposes IM functions to another process. It fetches team info as JSON, either local only or
 * local then remote, creates a group asynchronously with a callback, sends a text message
 * described by JSON, and builds a unique session id. The return conventions differ. getTeamInfoStr
 * returns "" on a miss, while getTeamInfoRemote returns null. sendMessage returns null after
 * queuing a send and the exception message on failure.
 */
package com.branoro.web.impl;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.model.UserIdentifierInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.branoro.bean.MessageBuilder;
import com.branoro.commonui.CommonApplication;
import com.branoro.utils.AppUtil;
import com.branoro.utils.GroupUtil;
import com.branoro.web.IIM;
import com.branoro.web.cb.ITeamCreateCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class IIMImpl extends IIM.Stub {

    @Override
    public String getTeamInfoStr(String teamId) {
        TeamInfo team = null;
        try {
            // LOCAL reads only cached data. Exceptions are logged and treated as a miss.
            team = GroupManager.get().getTeam(teamId, DataFetchType.LOCAL);
        } catch (Exception e) {
            MLog.e(e);
        }
        return team != null ? new Gson().toJson(team) : "";
    }

    @Override
    public void createGroup(String[] uids, String name, String taskId, ITeamCreateCallback callback) {
        List<UserIdentifierInfo> idsList = new ArrayList();
        for (int i = 0; i < uids.length; i++) {
            idsList.add(UserIdentifierInfo.ConstantPool.obtain(uids[i], MIMClient.getAppKey()));
        }
        // The current MucSdk uid is used as the creator. Creation runs on the app pool and the
        // result is delivered on the main thread. The callback gets the team as JSON on success
        // and null on any error.
        Observable.fromCallable(() -> GroupManager.get().create(null, uids, null, MucSdk.uid(), name, "")).subscribeOn(AppUtil.appPool()).observeOn(AndroidSchedulers.mainThread()).subscribe((teamInfo) -> {
            if (callback != null) {
                callback.call(new Gson().toJson(teamInfo));
            }
            if (!TextUtils.isEmpty(taskId)) {
                teamInfo.setTaskmng_id(taskId);
            }

        }, e -> {
            if (callback != null) {
                callback.call(null);
            }
        });
    }

    @Override
    public String sendMessage(String message) {
        try {
            JSONObject messageJson = new JSONObject(message);
            JSONObject toJson = messageJson.optJSONObject("to");
            String type = toJson.optString("type");
            String id = toJson.optString("id");

            JSONObject contentJson = messageJson.optJSONObject("content");
            String contentType = contentJson.optString("type");
            // Content without a type is treated as text.
            if (TextUtils.isEmpty(contentType)) {
                contentType = "text";
            }

            if (type == null) {
                throw new RuntimeException("to.type can't be null");
            }
            String appKey = toJson.optString("appKey");
            if (TextUtils.isEmpty(appKey)) {
                // Without a target appKey, the message stays within the IM client's own app key.
                appKey = MIMClient.getAppKey();
            }
            String toUid = null;
            SidManager sidManager = MIMClient.getManager(SidManager.class);
            // For "uid", id is turned into a unique sid built from the chat sid between the
            // current user and the target, scoped by both app keys. For "team", the team id serves
            // as both sid and target. Any other type sends with no sid.
            switch (type) {
                case "uid":
                    toUid = id;
                    id = sidManager.createUniqueSid(sidManager.getChatSid(MIMClient.getUsername(), toUid), MIMClient.getAppKey(), appKey);
                    break;
                case "team":
                    toUid = id;
                    break;
                default:
                    toUid = id;
                    id = null;
                    break;
            }

            // Only "text" is sent. Other content types do nothing and still return null.
            switch (contentType) {
                case "text":
                    // The send is subscribed on the chat pool without waiting, so null is returned
                    // before delivery and a later send failure is not reported to the caller.
                    MessageBuilder.builder().sid(id).uid(toUid).subType(MessageType.SubType.MESSAGE_CHAT_COMMON).body(contentJson.optString("body")).atIds(null).atAppkeys(null).toAppkey(appKey).buildObservable().subscribeOn(AppUtil.chatPool()).subscribe();
                    break;
                default:
                    break;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }
    }

    @Override
    public String getTeamInfoRemote(String teamId) throws RemoteException {
        TeamInfo team = null;
        try {
            // LOCAL_REMOTE tries the cache and then the server.
            team = GroupManager.get().getTeam(teamId, DataFetchType.LOCAL_REMOTE);
        } catch (Exception e) {
            MLog.e(e);
        }
        return team != null ? new Gson().toJson(team) : null;
    }

    @Override
    public String getSid(String sid, String appkey) throws RemoteException {
        // Uses the base app key as this side's key and the given appkey as the peer's when making
        // the sid unique.
        return SidManager.get().createUniqueSid(sid, CommonApplication.getApp().getBaseAppKey(), appkey);
    }
}
