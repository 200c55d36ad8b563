package com.drarezo.weex.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.branoro.activity.PdfDisplayActivity
import com.branoro.commonui.type.From
import com.branoro.commonui.util.WebHelper
import com.branoro.map.en.R
import com.branoro.web.WebAidlManger
import com.drarezo.log.MLog
import com.drarezo.weex.WXErrorResult
import com.drarezo.weex.WXSuccessResult
import org.apache.weex.bridge.JSCallback

/**
 * The common actions a Weex page shares with the Cordova plugins: the user, opening pages of
 * other modules and documents.
 */
object MideaCommon {

    /**
     * The logged-in user (uid, name, empId, mail, mobile, avatar), or an error when nobody is
     * logged in.
     */
    @JvmStatic
    fun getUserInfo(context: Context, callback: JSCallback) {
        try {
            val application = WebAidlManger.getInterface().iApplication
            // the login info is asked for only once logged in (it throws when logged out)
            val user = if (application?.isMapLogin == true) application.currentUser5?.userInfo else null
            if (application == null || user == null) {
                callback.invoke(WXErrorResult(context.getString(R.string.mc_not_login)))
                return
            }
            val json = JSONObject()
            json["uid"] = user.uid
            json["cn"] = user.name
            json["empId"] = user.empId
            json["mail"] = user.email
            json["mobile"] = user.mobile
            json["gender"] = user.gender
            json["avatar"] = application.getAvatar(user.uid, application.appkey)
            callback.invoke(WXSuccessResult(json))
        } catch (e: Exception) {
            MLog.e(e)
            callback.invoke(WXErrorResult(e.message))
        }
    }

    /**
     * Opens the page of the module data.identifier (data.extra is handed to it).
     */
    @JvmStatic
    fun openWeexPage(data: JSONObject?, activity: Activity, callback: JSCallback) {
        val identifier = data?.getString("identifier")
        if (TextUtils.isEmpty(identifier)) {
            callback.invoke(WXErrorResult(activity.getString(R.string.tips_module_id_null)))
            return
        }
        showWidget(activity, JSONArray().apply {
            add(identifier)
            data?.getString("extra")?.let { add(it) }
        }, callback)
    }

    /**
     * Shows the PDF at data.url titled data.title.
     */
    @JvmStatic
    fun showPDF(context: Context, data: JSONObject?, callback: JSCallback) {
        val url = data?.getString("url")
        if (TextUtils.isEmpty(url)) {
            callback.invoke(WXErrorResult(context.getString(R.string.mc_hit_url_empty)))
            return
        }
        val intent = Intent(context, PdfDisplayActivity::class.java)
        if (url!!.startsWith("http")) {
            intent.putStringArrayListExtra(PdfDisplayActivity.PDFS, arrayListOf(url))
        } else {
            intent.putExtra(PdfDisplayActivity.PDF_PATH, url)
        }
        intent.putExtra(PdfDisplayActivity.PDF_TITLE, data?.getString("title"))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        callback.invoke(WXSuccessResult())
    }

    /**
     * Opens the module mips[0]; mips[1], when given, is handed to it as showWidgetKey.
     */
    @JvmStatic
    fun showWidget(context: Context, mips: JSONArray?, callback: JSCallback) {
        val identifier = mips?.getString(0)
        if (TextUtils.isEmpty(identifier)) {
            callback.invoke(WXErrorResult(context.getString(R.string.tips_module_id_null)))
            return
        }
        try {
            val module = WebAidlManger.getInterface().iModule?.queryForIdentifier(identifier)
            if (module == null) {
                callback.invoke(WXErrorResult(context.getString(R.string.tips_module_id_null)))
                return
            }
            if (mips != null && mips.size > 1) {
                val extra = org.json.JSONObject()
                extra.put("showWidgetKey", mips.getString(1))
                WebAidlManger.getInterface().iPlugin.setExtra(extra.toString())
            }
            WebHelper.intent(context).identifier(identifier).updateCheck(true).from(From.MAIN).start()
            callback.invoke(WXSuccessResult())
        } catch (e: Exception) {
            MLog.e(e)
            callback.invoke(WXErrorResult(e.message))
        }
    }
}
