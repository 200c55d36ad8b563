/*
 * Weex module whose setViewHeight runs on the UI thread and at once answers the script with a
 * success result from the no-argument constructor.
 */
package com.drarezo.weex.module

import com.drarezo.weex.WXSuccessResult
import org.apache.weex.annotation.JSMethod
import org.apache.weex.bridge.JSCallback
import org.apache.weex.common.WXModule

/**
 *设置高度适配
 *
 */
class CardModule : WXModule() {

      @JSMethod(uiThread = true)
      fun setViewHeight(height:Int?,jsCallback: JSCallback?){
          jsCallback?.invoke(WXSuccessResult())
      }

}
