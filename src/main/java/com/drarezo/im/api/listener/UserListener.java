/*
 * User callbacks with empty defaults: refreshAccess receives a Gson JsonElement, and
 * checkCfgNetwork receives a UserCfgNetwork.
 */
package com.drarezo.im.api.listener;

import com.google.gson.JsonElement;
import com.drarezo.im.api.model.UserCfgNetwork;

public interface UserListener extends ImListener {

    /**
     * sdk内部任务让App去做，应该通过接口回调通知放到SDK外部去做
     */
    default void refreshAccess(JsonElement info) {

    }

    /**
     * 建议上层去去做
     */
    default void checkCfgNetwork(UserCfgNetwork userCfgNetwork) {
    }
}
