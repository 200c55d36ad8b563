/*
 * Declares the burn-after-reading service: mark a message read, apply read-response notices,
 * report a message's remaining reading time by mid, and purge expired messages; get() fetches the
 * implementation registered with MIMClient.
 */
package com.drarezo.im.api.manager

import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.model.IMMessage

/**
 * @description 阅后即焚管理类
 */
interface NonTraceManager {

    fun read(message: IMMessage)

    fun handleReadResponse(notice: IMMessage)

    /**
     * 消息剩余的阅读时间
     */
    fun remainingTime(mid: String): Int

    /**
     *
     * 删除无效的阅后即焚消息及相应的内存状态
     */
    fun removeInvalid()

    companion object {
        fun get():NonTraceManager {
                return MIMClient.getManager(NonTraceManager::class.java)
            }

    }
}
