/*
 * Passes peer-to-peer non-trace notification messages to ImNonTrace.record, and returns false for
 * every message, including null.
 */
package com.drarezo.im.filter

import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.core.ImNonTrace

class NonTraceFilter : MsgFilter {
    override fun filter(message: IMMessage?): Boolean {
        if (message?.messageSubType == MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_NON_TRACE) {
            ImNonTrace.record(message)
        }
        return false
    }
}
