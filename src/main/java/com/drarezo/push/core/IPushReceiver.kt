/*
 * Callbacks for push events: successful registration, a notification arriving or being clicked, a
 * pass-through message, and a command result. The message arguments may be null.
 */
package com.drarezo.push.core

import android.content.Context

interface IPushReceiver {
    /**
     * 注册成功回调
     */
    fun register(context: Context)

    fun onReceiveNotification(context: Context, msg: UnifiedPushMsg?)

    fun onReceiveNotificationClick(context: Context, msg: UnifiedPushMsg?)

    fun onReceiveMessage(context: Context, msg: UnifiedPushMsg?)

    fun onCommandResult(context: Context, msg: UnifiedPushCommand?)
}
