/*
 * Each of the three processMessage overloads, for command, app and data messages, only calls the
 * AppPushService implementation, so handling stays the same as in the base service.
 */
package com.drarezo.push.oppo

import android.content.Context
import com.heytap.mcssdk.AppPushService
import com.heytap.mcssdk.mode.AppMessage
import com.heytap.mcssdk.mode.CommandMessage
import com.heytap.mcssdk.mode.SptDataMessage

/**
 * A subclass that changes no behavior, kept as its own service type.
 */
class OppoAppPushService : AppPushService() {
    override fun processMessage(context: Context?, commandMessage: CommandMessage?) {
        super.processMessage(context, commandMessage)
    }

    override fun processMessage(context: Context?, appMessage: AppMessage?) {
        super.processMessage(context, appMessage)
    }

    override fun processMessage(context: Context?, sptDataMessage: SptDataMessage?) {
        super.processMessage(context, sptDataMessage)
    }
}
