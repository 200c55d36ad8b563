/*
 * Receives OPPO push messages. App messages go to the base PushService. For data messages
 * (SptDataMessage), the content and description are forwarded to
 * UnifiedPushDispatcher.dispatchMessage.
 */
package com.drarezo.push.oppo

import android.content.Context
import com.heytap.mcssdk.PushService
import com.heytap.mcssdk.mode.AppMessage
import com.heytap.mcssdk.mode.SptDataMessage
import com.drarezo.push.core.UnifiedPushDispatcher

/**
 * 用于接收透传消息和通知栏消息。
 */
class OppoPushService : PushService() {
    override fun processMessage(context: Context, appMessage: AppMessage?) {
        super.processMessage(context, appMessage)
    }

    override fun processMessage(context: Context, message: SptDataMessage?) {
        // For a null message, both content and description are passed as null.
        UnifiedPushDispatcher.dispatchMessage(context, message?.content, message?.description, null)
    }
}
