/*
 * Weex module that, when the instance has a context, passes it and the script's callback to
 * MideaCommon.getUserInfo. With no context it returns without calling back.
 */
package com.drarezo.weex.module

import com.drarezo.weex.impl.MideaCommon
import org.apache.weex.annotation.JSMethod
import org.apache.weex.bridge.JSCallback
import org.apache.weex.common.WXModule

class UserModule : WXModule(){

    /**
    *获取用户基本信息
     */
    @JSMethod(uiThread = true)
    fun getUser(jsCallback: JSCallback){
        if(mWXSDKInstance?.context==null)return
        MideaCommon.getUserInfo(mWXSDKInstance.context, jsCallback)
    }

}
