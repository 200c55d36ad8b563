/*
 * Contract for getting an IM message's uid and name, the unread count and the open session id.
 */
package com.branoro.bean

import com.drarezo.im.api.model.IMMessage

import java.sql.SQLException

interface V5SessionBeanBase {
    fun getUid(imMessage:IMMessage):String
    fun getFName(imMessage:IMMessage):String
    /**
     * Callers must handle SQLException.
     */
    @Throws(SQLException::class)
    fun getUnReads():Int
    fun getOpenSessionSid():String
}
