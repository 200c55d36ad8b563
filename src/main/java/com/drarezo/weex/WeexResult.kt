package com.drarezo.weex

/**
 * Reply handed to a Weex JS callback: code 0 on success, and a message.
 */
open class WeexResult(var code: Int, var msg: String?)
