/*
 * change and pcChange do nothing by default; onlineStatusChanged reads the current PC online flag
 * from UserManager and passes it to pcChange.
 */
package com.drarezo.im.api.listener

import com.drarezo.im.api.manager.UserManager
import com.drarezo.im.api.model.UserOnlineStatus

interface OnlineStatusListener : ImListener {
    /**
     * 在线状态改变
     * @param status 当前在线状态
     */
    fun change(status: UserOnlineStatus) {}

    fun pcChange(isOnline: Boolean) {}

    fun onlineStatusChanged() {
        pcChange(UserManager.get().isPcOnline)
    }
}
