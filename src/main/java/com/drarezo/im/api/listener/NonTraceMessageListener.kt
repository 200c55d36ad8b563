/*
 * An ImListener told when a message has already been read on another client.
 */
package com.drarezo.im.api.listener

import com.drarezo.im.api.model.IMMessage

interface  NonTraceMessageListener :ImListener{

    /**
     * 通知在其他端已读消息,需要改为已读状态
     */
    fun read(readMessage: IMMessage)
}
