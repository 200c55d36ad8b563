package com.drarezo.session.fragment

import com.drarezo.im.api.manager.SessionManager
import com.drarezo.im.api.model.IMSession
import com.drarezo.log.MLog
import com.branoro.utils.AppUtil

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

/**
 * The group aid folder: the group sessions moved out of the main list. Each time its list loads,
 * the folder's own entry in the main list takes the new unread total of these sessions.
 */
class V5SessionTeamFragment : V5SessionFragment() {

    override fun handleListBeforeNotify(datas: List<IMSession>) {
        super.handleListBeforeNotify(datas)
        Observable.fromCallable(SessionManager.get().refreshAidUnreadCount(aidType, true))
                .subscribeOn(AppUtil.sessionPool())
                .subscribe(Functions.emptyConsumer(), Consumer { MLog.e(it) })
    }
}
