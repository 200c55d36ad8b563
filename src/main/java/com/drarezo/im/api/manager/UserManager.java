/*
 * Declares user queries: whether the PC client is online, the logged-in user's id, online-status
 * lookups, and two calls that return Observables. Callers get the implementation through get().
 */
package com.drarezo.im.api.manager;

import com.google.gson.JsonElement;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.model.OnlineStatusUser;
import com.drarezo.im.api.model.UserCfgNetwork;
import com.drarezo.im.api.model.UserOnlineStatus;
import com.drarezo.im.rest.ImResult;

import io.reactivex.Observable;

public interface UserManager {

    static UserManager get() {
        return MIMClient.getManager(UserManager.class);
    }

    boolean isPcOnline();

    /** The logged-in user's id. */
    String getMyUid();

    UserOnlineStatus refreshOnlineStatus(String who, String clientTypes) throws ImResponseException;

    /**
     * An array overload that queries several uids and client types in one call and returns one
     * OnlineStatusUser instead of a UserOnlineStatus.
     */
    OnlineStatusUser refreshOnlineStatus(String[] uids, String[] clientTypes) throws ImResponseException;

    Observable<JsonElement> getAccess();

    Observable<ImResult<UserCfgNetwork>> checkCfgNetwork();
}
