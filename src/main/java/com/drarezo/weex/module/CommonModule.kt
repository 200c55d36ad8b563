/*
 * Weex module that asks MideaCommonPluginImpl for device information. It answers the script with a
 * success result carrying that information, or with an error result holding the failure message,
 * which may be null.
 */
package com.drarezo.weex.module

import com.drarezo.weex.WXErrorResult
import com.drarezo.weex.WXSuccessResult
import com.branoro.web.bean.MideaCommonPluginImpl
import org.apache.weex.annotation.JSMethod
import org.apache.weex.bridge.JSCallback
import org.apache.weex.common.WXModule

class CommonModule:WXModule(){

    @JSMethod(uiThread = true)
    fun getDeviceInfo(jsCallback: JSCallback?){
        // Without a context the call returns and the callback is never invoked.
        if(mWXSDKInstance?.context==null)return
        MideaCommonPluginImpl.getDeviceInfo(mWXSDKInstance?.context).subscribe({
            jsCallback?.invoke(WXSuccessResult(it))
        },{
            jsCallback?.invoke(WXErrorResult(it?.message))
        })
    }

}
