/*
 * Receives vivo SDK callbacks. Pass-through messages go to dispatchMessage with their payload and
 * params. A new registration id is reported under 2021 and bound in UnifiedPush.
 */
package com.drarezo.push.vivo

import android.content.Context
import com.drarezo.push.core.UnifiedPush
import com.drarezo.push.core.UnifiedPushDispatcher
import com.vivo.push.model.UnvarnishedMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver

class VivoPushReceiver : OpenClientPushMessageReceiver() {

    override fun onTransmissionMessage(context: Context, message: UnvarnishedMessage?) {
        //透传消息
        UnifiedPushDispatcher.dispatchMessage(context, message?.message, null, message?.params)
    }

    /**
     * Reports 200 unconditionally, even when regId is null, and then binds that value.
     */
    override fun onReceiveRegId(context: Context, regId: String?) {
        UnifiedPushDispatcher.dispatchCommandResult(
            context,
            2021,
            200,
            regId, null, null
        )
        UnifiedPush.bind(regId)
    }
}
