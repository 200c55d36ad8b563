/*
 * Weex module that routes a script's jump request by its path string. It can open a URL page, open
 * a module page by identifier, or show, view or send mail through MailUtil. Missing parameters are
 * answered with error results built from string resources. An outer catch turns any exception into
 * the shared unknown error result. Replies go through the optional JSCallback, so a null callback
 * still performs the navigation.
 */
package com.drarezo.weex.module

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.drarezo.log.MLog
import com.drarezo.mail.MailAuthException
import com.drarezo.weex.UNKNOWN_WX_ERROR_RESULT
import com.drarezo.weex.WXErrorResult
import com.drarezo.weex.WXSuccessResult
import com.branoro.commonui.type.From
import com.branoro.commonui.util.WebHelper
import com.branoro.utils.MailUtil
import com.branoro.web.WebAidlManger
import com.branoro.wrap.R
import org.apache.weex.annotation.JSMethod
import org.apache.weex.bridge.JSCallback
import org.apache.weex.common.WXModule

class RouterModule : WXModule(){

      /**
      *跳转路由
      * @param path 业务模块名称
      * @param params 应用Id以及附带数据
      *
      */
      @JSMethod(uiThread = true)
      fun jump(path:String?,params:JSONObject?,jsCallback: JSCallback?) {

              // Without an instance context, nothing is started and no reply is sent.
              if(mWXSDKInstance?.context==null)return
              MLog.i("weex routerModule jump: $path , params:$params")
              // This outer catch logs and replies to JS with an unknown error result.
              try {
              // A null or unrecognised path matches no branch and falls into the empty else, which
              // sends no reply.
              when (path) {

                      "web" -> {
                              var url: String? = null
                              if (params != null) {
                                      // getString yields null for a missing key, and
                                      // TextUtils.isEmpty treats both null and an empty string as
                                      // missing.
                                      url = params.getString("url")
                              }
                              if (TextUtils.isEmpty(url)) {
                                      jsCallback?.invoke(WXErrorResult(mWXSDKInstance.context.getString(com.branoro.map.en.R.string.mc_hit_url_empty)))
                                      return
                              }
                              // Opens the URL with the source marked From.WEB.
                              WebHelper.intent(mWXSDKInstance.context).from(From.WEB).url(url).start()

                      }

                      "h5" -> {
                              var identifier: String? = null
                              if (params != null) {
                                      identifier = params.getString("identifier")
                              }
                              if (TextUtils.isEmpty(identifier)) {
                                      jsCallback?.invoke(WXErrorResult(mWXSDKInstance.context.getString(R.string.tips_module_id_null)))
                                      return
                              }
                              // A null iModule throws here. The outer catch reports it as an
                              // unknown error.
                              val iModule = WebAidlManger.getInterface().iModule!!
                              // A null info means no module is known for this identifier. It is
                              // answered with the same message as an empty identifier.
                              val info = iModule.queryForIdentifier(identifier)
                              if (info == null) {
                                      jsCallback?.invoke(WXErrorResult(mWXSDKInstance.context.getString(R.string.tips_module_id_null)))
                                      return
                              }
                              // The extra value is wrapped as {"showWidgetKey": extra} and handed
                              // to the plugin before the page is started.
                              if (params != null && params.get("extra") != null) {
                                      val show = JSONObject()
                                      show["showWidgetKey"] = params.get("extra")
                                      WebAidlManger.getInterface().iPlugin.setExtra(show.toString())
                              }
                              // Success is reported as soon as the start call returns.
                              WebHelper.intent(mWXSDKInstance.context).identifier(identifier).from(From.MAIN).start()
                              jsCallback?.invoke(WXSuccessResult())
                      }

                      "mail.list" -> {
                              MailUtil.openMail(mWXSDKInstance.context)
                              jsCallback?.invoke(WXSuccessResult())
                      }

                      /**
                       * 查看邮件
                       */
                      "mail.detail" -> {
                              // This inner try reports mail errors itself. A MailAuthException
                              // keeps its own code and message. Any other Throwable, including
                              // Errors that the outer catch of Exception would miss, gets the
                              // unknown result.
                              try {
                                      // With null params, id, accountUuid and folderName all reach
                                      // MailUtil.detail as null.
                                      val id = params?.getString("id")
                                      val accountUuid = params?.getString("accountUuid")
                                      val folderName = params?.getString("folderName")
                                      MailUtil.detail(mWXSDKInstance.context, id, accountUuid, folderName)
                                      jsCallback?.invoke(WXSuccessResult())
                              } catch (e: MailAuthException) {
                                      e.printStackTrace()
                                      jsCallback?.invoke(WXErrorResult(e.code, e.message))
                              } catch (e: Throwable) {
                                      e.printStackTrace()
                                      jsCallback?.invoke(UNKNOWN_WX_ERROR_RESULT)
                              }
                      }

                      /**
                       * 发送邮件
                       */
                      "mail.send" -> {
                              // name and email are null when params is missing or lacks those
                              // keys.
                              MailUtil.sendMail(mWXSDKInstance.context,params?.getString("name"), params?.getString("email"))
                              jsCallback?.invoke(WXSuccessResult())
                      }

                      else -> {
                      }
              }
              } catch (e: Exception) {
                      // The stack trace is printed, and the script receives the unknown result
                      // with code 99.
                      e.printStackTrace()
                      jsCallback?.invoke(UNKNOWN_WX_ERROR_RESULT)
              }

      }

}
