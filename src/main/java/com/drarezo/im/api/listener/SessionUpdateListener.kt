/*
 * Hooks for applying an incoming message to a session: updateAble says whether the message may
 * update it, update returns the changed session or null, and the to*Uri methods turn a team, a
 * user or a service-number message into a URI string; afterUpdate receives the resulting session
 * list.
 */
package com.drarezo.im.api.listener

import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.model.IMSession
import com.drarezo.im.api.model.TeamInfo

interface SessionUpdateListener : ImListener {

    /**
     * 更新会话
     *
     * @param session 会话
     */
    fun update(session: IMSession, message: IMMessage): IMSession?

    /**
     * 是否可以更新会话
     *
     * @return true 可以更新, false 不能更新
     */
    fun updateAble(message: IMMessage): Boolean

    /**
     * 团队信息
     */
    fun toGroupUri(teamInfo: TeamInfo): String?

    /**
     * 个人信息
     */
     fun toUserUri(uid: String, appkey: String): String?

    //转换服务号url
    fun toSNUri(message: IMMessage): String?

    fun afterUpdate(list: List<IMSession>)

    fun openSessionSid() :String?
}
