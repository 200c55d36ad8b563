/*
 * Translates Xiaomi MiPush receiver callbacks into UnifiedPushDispatcher events. Pass-through,
 * arrived and clicked messages are forwarded with their content, description and extras. Command
 * results are mapped from Xiaomi command names to the shared numeric codes. Registration results
 * also set the MiPush user account and bind the registration id in UnifiedPush.
 */
package com.drarezo.push.xiaomi

import android.content.Context
import com.drarezo.push.core.UnifiedPush
import com.drarezo.push.core.UnifiedPushDispatcher
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

class XiaomiPushReceiver : PushMessageReceiver() {

    override fun onReceivePassThroughMessage(context: Context, message: MiPushMessage?) {
        UnifiedPushDispatcher.dispatchMessage(
            context, message?.content, message?.description, message?.extra
        )
    }

    /**
     * A null message gives notify id 0 and null fields instead of being skipped.
     */
    override fun onNotificationMessageClicked(context: Context, message: MiPushMessage?) {
        UnifiedPushDispatcher.dispatchNotificationClick(
            context, message?.notifyId ?: 0, message?.title,
            message?.content,
            message?.description, message?.extra
        )
    }

    override fun onNotificationMessageArrived(context: Context, message: MiPushMessage?) {
        UnifiedPushDispatcher.dispatchNotification(
            context, message?.notifyId ?: 0, message?.title,
            message?.content,
            message?.description, message?.extra
        )
    }

    override fun onCommandResult(context: Context, message: MiPushCommandMessage) {
        val command = message.command
        val arguments = message.commandArguments
        val cmdArg1 = arguments?.getOrNull(0)
        val cmdArg2 = arguments?.getOrNull(1)
        // Commands not listed here, including register, fall to -1.
        val unifiedCommand = when (command) {
            "set-alias" -> 2025
            "unset-alias" -> 2026
            "subscribe-topic" -> 2023
            "unsubscibe-topic" -> 2024
            "unregister" -> 2022
            else -> -1
        }
        // Results with code -1 are dropped; registration is reported from onReceiveRegisterResult
        // instead.
        if (unifiedCommand != -1) {
            UnifiedPushDispatcher.dispatchCommandResult(
                context, unifiedCommand,
                if (message.resultCode.toInt() == 0) 200 else 400,
                null, cmdArg1, message.reason
            )
        }
    }

    override fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage?) {
        val command = message?.command
        val arguments = message?.commandArguments
        val regId = arguments?.getOrNull(0)
        // The code is 200 only when the command is register and resultCode is 0. Because &&
        // short-circuits, message is non-null by the time !! is reached.
        val code = if (command == "register" && message!!.resultCode.toInt() == 0) {
            // Sends UnifiedPush's current account to MiPush, but only on a successful
            // registration.
            MiPushClient.setUserAccount(context, UnifiedPush.getInstance().account, null)
            200
        } else {
            400
        }
        UnifiedPushDispatcher.dispatchCommandResult(
            context,
            2021,
            code,
            regId, null, message?.reason
        )
        // Binds even on failure, so a failed or null message binds null.
        UnifiedPush.bind(regId)
    }
}
