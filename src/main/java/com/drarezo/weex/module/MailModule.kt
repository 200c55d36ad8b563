package com.drarezo.weex.module

import com.alibaba.fastjson.JSONObject
import com.drarezo.weex.UNKNOWN_WX_ERROR_RESULT
import com.drarezo.weex.WXErrorResult
import com.drarezo.weex.WXSuccessResult
import com.drarezo.mail.MailAuthException
import com.branoro.utils.MailUtil
import org.apache.weex.annotation.JSMethod
import org.apache.weex.bridge.JSCallback
import org.apache.weex.common.WXModule

class MailModule : WXModule(){

    /**
     * 获取顶部邮件列表
     *
     * @param param 邮件列表查询参数，包含 top 查询数量
     */
    @JSMethod(uiThread = false)
    fun getTopMails(param: JSONObject?,jsCallback: JSCallback?) {
        // Default of 20 applies only when param is null. fastjson getIntValue returns 0 for a
        // missing "top" key.
        var top = 20
        if (param != null) {
            try {
                top = param.getIntValue("top")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        try {
            val mailList = MailUtil.getMailList(top)
            jsCallback?.invoke(WXSuccessResult(mailList))
        } catch (e: MailAuthException) {
            e.printStackTrace()
            // Authentication failures keep their own code and message, so JS can tell them apart
            // from code 99.
            jsCallback?.invoke(WXErrorResult(e.code,e.message))
        } catch (e: Throwable) {
            e.printStackTrace()
            // Every other failure collapses into the shared code 99 result.
            jsCallback?.invoke(UNKNOWN_WX_ERROR_RESULT)
        }
    }

    /**
     * 获取未读邮件数目
     */
    @JSMethod(uiThread = false)
    fun unreadCount(jsCallback: JSCallback?) {
        try {
            val count: Int = MailUtil.getUnreadCount()
            val countJson = JSONObject()
            // Wrapped in a JSONObject so WXSuccessResult keeps it as an object instead of turning
            // it into a string.
            countJson["count"] = count
            jsCallback?.invoke(WXSuccessResult(countJson))
        } catch (e: MailAuthException) {
            e.printStackTrace()
            jsCallback?.invoke(WXErrorResult(e.code, e.message))
        } catch (e: Throwable) {
            e.printStackTrace()
            jsCallback?.invoke(UNKNOWN_WX_ERROR_RESULT)
        }
    }


    /**
     * 同步邮件
     */
    @JSMethod(uiThread = false)
    fun sync(jsCallback: JSCallback?){
        // The callback is invoked later from the listener, not before this method returns.
        MailUtil.sync(object : MailUtil.MailSyncListener {

            override fun onSuccess() {
                jsCallback?.invoke(WXSuccessResult())
            }

            override fun onFail() {
                // Sync failure always reports code 1 with this fixed message.
                jsCallback?.invoke(WXErrorResult(1, "synchronizeMailboxFailed"))
            }

        })
    }
}
