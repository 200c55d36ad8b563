/*
 * Wraps push events in parcelable payloads and hands each to UnifiedPushReceiver.sendPushData
 * under one of four action strings, which match the receiver's constants. Notification events
 * carry id, title and content with no message body, pass-through messages carry the body with id
 * 0, and command results use UnifiedPushCommand instead.
 */
package com.drarezo.push.core

import android.content.Context
import android.os.Parcelable

internal object UnifiedPushDispatcher {

    fun dispatchNotification(context: Context, notifyId: Int,
        title: String?,
        content: String?,
        extraMsg: String?,
        keyValue: MutableMap<String, String>?) {
        val pushMsg = UnifiedPushMsg(notifyId, title, content, null, extraMsg, keyValue)
        dispatch(context, "com.drarezo.push.ACTION_RECEIVE_NOTIFICATION", pushMsg)

    }

    fun dispatchNotificationClick(context: Context, notifyId: Int,
        title: String?,
        content: String?,
        extraMsg: String?,
        keyValue: MutableMap<String, String>?) {
        // The payload has the same shape as in dispatchNotification, so the receiver tells a shown
        // notification from a clicked one by action alone.
        val pushMsg = UnifiedPushMsg(notifyId, title, content, null, extraMsg, keyValue)
        dispatch(context, "com.drarezo.push.ACTION_RECEIVE_NOTIFICATION_CLICK", pushMsg)
    }

    fun dispatchMessage(context: Context,
        msg: String?,
        extraMsg: String?,
        keyValue: MutableMap<String, String>?) {
        val pushMsg = UnifiedPushMsg(0, null, null, msg, extraMsg, keyValue)
        dispatch(context, "com.drarezo.push.ACTION_RECEIVE_MESSAGE", pushMsg)
    }


    fun dispatchCommandResult(context: Context,
        type: Int,
        resultCode: Int,
        token: String?,
        extraMsg: String?, error: String?) {
        val pushCommand = UnifiedPushCommand(type, resultCode, token, extraMsg, error)
        dispatch(context, "com.drarezo.push.ACTION_RECEIVE_COMMAND_RESULT", pushCommand)
    }


    /**
     * Every event leaves through this one call, so all of them are broadcast with the same
     * category, package and permission.
     */
    private fun dispatch(context: Context, action: String, data: Parcelable) {
        UnifiedPushReceiver.sendPushData(context, action, data)
    }

}
