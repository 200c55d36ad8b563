/*
 * Receives unified push messages, notification clicks and command results, and only logs each of
 * them as JSON through MLog. A new Gson is built for every call, and a null payload is logged as
 * null.
 */
package com.drarezo.util

import android.content.Context
import com.google.gson.Gson
import com.drarezo.log.MLog
import com.drarezo.push.core.UnifiedPushCommand
import com.drarezo.push.core.UnifiedPushMsg
import com.drarezo.push.core.UnifiedPushReceiver

internal class PushReceive : UnifiedPushReceiver() {

    override fun onReceiveMessage(context: Context, msg: UnifiedPushMsg?) {
        MLog.i("PushReceive:${Gson().toJson(msg)}")
    }

    override fun onReceiveNotificationClick(context: Context, msg: UnifiedPushMsg?) {
        MLog.i("PushReceive:${Gson().toJson(msg)}")
    }

    override fun onCommandResult(context: Context, msg: UnifiedPushCommand?) {
        MLog.i("PushReceive:${Gson().toJson(msg)}")
    }
}
