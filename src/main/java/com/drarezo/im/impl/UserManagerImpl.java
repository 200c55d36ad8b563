/*
 * Answers questions about the current user and other users. Online status goes over the socket as
 * a "user"/"online_status" request whose data holds the uids, the client types and the app key.
 * The single-user form wraps its arguments in one-element arrays and keeps only the first user
 * returned. Access rights and network settings come from REST observables: they are unwrapped with
 * ImFunction and handed to UserListener subscribers as each value passes.
 */
package com.drarezo.im.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.listener.UserListener;
import com.drarezo.im.api.manager.UserManager;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.OnlineStatusUser;
import com.drarezo.im.api.model.UserCfgNetwork;
import com.drarezo.im.api.model.UserOnlineStatus;
import com.drarezo.im.core.ImListeners;
import com.drarezo.im.core.ImMultiPortLogin;
import com.drarezo.im.core.RequestBytesWrapper;
import com.drarezo.im.rest.ImFunction;
import com.drarezo.im.rest.ImRestHelper;
import com.drarezo.im.rest.ImResult;

import io.reactivex.Observable;

/** The user: own ports online, other users' online status, access rights and network settings. */
public class UserManagerImpl implements UserManager {

    @Override
    public boolean isPcOnline() {
        return ImMultiPortLogin.Companion.hasPcOnline();
    }

    @Override
    public String getMyUid() {
        return MIMClient.getUsername();
    }

    /**
     * uids must not be null because it is iterated directly; a null clientTypes sends an empty
     * array, so the field is always present.
     */
    private static OnlineStatusUser onlineStatus(String[] uids, String[] clientTypes) throws ImResponseException {
        JsonObject data = new JsonObject();
        JsonArray users = new JsonArray();
        for (String uid : uids) {
            users.add(uid);
        }
        JsonArray types = new JsonArray();
        if (clientTypes != null) {
            for (String type : clientTypes) {
                types.add(type);
            }
        }
        data.add("uids", users);
        data.add("clientTypes", types);
        data.addProperty("app", MIMClient.getAppKey());
        BaseInfo<JsonObject> baseInfo = new BaseInfo<>();
        baseInfo.setSid("user");
        baseInfo.setCid("online_status");
        baseInfo.setData(data);
        return RequestBytesWrapper.assembleRequestWrapper(baseInfo).request(OnlineStatusUser.class);
    }

    @Override
    public UserOnlineStatus refreshOnlineStatus(String who, String clientTypes) throws ImResponseException {
        OnlineStatusUser result = onlineStatus(new String[]{who}, clientTypes == null ? null : new String[]{clientTypes});
        // Returns null when there is no result or an empty user list; otherwise it returns the
        // first user, even if the server sent more.
        return result == null || result.getUsers() == null || result.getUsers().isEmpty() ? null : result.getUsers().get(0);
    }

    @Override
    public OnlineStatusUser refreshOnlineStatus(String[] uids, String[] clientTypes) throws ImResponseException {
        return onlineStatus(uids, clientTypes);
    }

    /** The user's access rights; the UserListeners get them too. */
    @Override
    public Observable<JsonElement> getAccess() {
        // Listeners are notified only while the returned Observable is subscribed, once for each
        // emitted value.
        return ImRestHelper.getInstance().getRestClient().getAccess()
                .concatMap(new ImFunction<>())
                .map(ImResult::getData)
                .doOnNext(access -> ImListeners.builder().flowable(UserListener.class).ui().subscribe(l -> l.refreshAccess(access)));
    }

    @Override
    public Observable<ImResult<UserCfgNetwork>> checkCfgNetwork() {
        // Unlike getAccess, emits the whole ImResult, while listeners receive only its data.
        return ImRestHelper.getInstance().getRestClient().checkCfgNetwork()
                .concatMap(new ImFunction<>())
                .doOnNext(result -> ImListeners.builder().flowable(UserListener.class).ui().subscribe(l -> l.checkCfgNetwork(result.getData())));
    }
}
