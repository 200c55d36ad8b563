/*
 * Classifies burn-after-reading messages: isNonTrackMsg checks the subtype against the two
 * non-trace subtypes, getReadState maps ImNonTrace's remaining time to a state, and needHide hides
 * such a message unless it is currently being read.
 */
@file:JvmName("NonTraceManagerKt")

package com.drarezo.im.api.manager

import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.core.ImNonTrace

//阅后即焚的状态
const val NON_TRACE_STATE_UNREAD = 0
const val NON_TRACE_STATE_READING = 1
const val NON_TRACE_STATE_READ = 2

val NON_TRACE_SUBTYPE = arrayOf(
        MessageType.SubType.MESSAGE_CHAT_NON_TRACE_TEXT,
        MessageType.SubType.MESSAGE_CHAT_NON_TRACE_IMAGE)

fun isNonTrackMsg(msg: IMMessage): Boolean {
    return msg.messageSubType in NON_TRACE_SUBTYPE
}

fun needHide(msg: IMMessage): Boolean = isNonTrackMsg(msg) && getReadState(ImNonTrace.getRemainingTime(msg.mid)) != NON_TRACE_STATE_READING

/**
 * Any value of 0 or more means reading, -1 means unread, and anything below -1 means read; for
 * example 0 gives 1, -1 gives 0 and -3 gives 2.
 */
fun getReadState(remainingTime: Int): Int = if (remainingTime >= 0) NON_TRACE_STATE_READING else if (remainingTime == -1) NON_TRACE_STATE_UNREAD else NON_TRACE_STATE_READ
