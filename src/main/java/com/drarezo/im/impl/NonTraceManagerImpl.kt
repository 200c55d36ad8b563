/*
 * Hands non-trace remaining-time lookups, cleanup and read responses straight to ImNonTrace.
 */
package com.drarezo.im.impl

import com.drarezo.im.api.manager.NonTraceManager
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.core.ImNonTrace

class NonTraceManagerImpl : NonTraceManager {
    /**
     * The body is empty, so reading a message here changes no non-trace state.
     */
    override fun read(message: IMMessage) {
    }

    override fun remainingTime(mid: String): Int {
        return ImNonTrace.getRemainingTime(mid)
    }

    override fun removeInvalid() {
        ImNonTrace.removeInvalid()
    }

    override fun handleReadResponse(notice: IMMessage) {
        ImNonTrace.handleRecNonTraceResponse(notice)
    }
}
