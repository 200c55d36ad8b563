/*
 * Single shared error result with fixed code 99, sent when a call fails unexpectedly.
 */
package com.drarezo.weex

object UNKNOWN_WX_ERROR_RESULT :
    WXErrorResult(99,"a")
