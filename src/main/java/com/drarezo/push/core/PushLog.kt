package com.drarezo.push.core

import log.Logger

/**
 * Log lines of the push clients, under the push tag given by the caller.
 */
object PushLog {
    @JvmStatic
    fun i(tag: String, msg: String) {
        Logger.i(tag, msg)
    }
}
