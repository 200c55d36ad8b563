/*
 * Error reply to scripts. The message-only constructor fills in code 1.
 */
package com.drarezo.weex

open class WXErrorResult(code:Int,msg: String?) : WeexResult(code, msg) {
      constructor( msg: String?):this(1,msg)
}
