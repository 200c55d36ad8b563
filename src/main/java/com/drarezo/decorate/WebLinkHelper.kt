/*
 * Opens links from the app. toWeb sends web URLs to the web screen. Other strings go to the SMS
 * login activity when they are JSON with action sms_login, and otherwise to a plugin page found by
 * identifier. WebLinkHelper maps a URL's file extension to a MIME type.
 */
package com.drarezo.decorate

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.webkit.MimeTypeMap
import com.branoro.commonui.CommonApplication
import com.branoro.commonui.type.From
import com.branoro.commonui.util.WebHelper
import com.branoro.map.sdk.bean.PluginBean
import org.json.JSONObject

fun toWeb(url: String, context: Context, mini: Boolean, title: String) {
    if (WebHelper.isWebUrl(url)) {
        WebHelper
            .intent(context)
            .from(From.WEB_NO_TITLE)
            .url(url)
            .shareRange(-100)
            .mini(mini)
            .start()
    } else {
        // Only strings containing "action" are parsed as JSON. A JSON object with any other action
        // also falls through to the plugin path below.
        if (url.contains("action")) {
            try {
                if ("sms_login" == JSONObject(url).opt("action")) {
                    // The implicit action is the package name plus .SmsLoginActivity. NEW_TASK is
                    // needed because the activity is started from the application object rather
                    // than an activity.
                    val intent = Intent(context.packageName + ".SmsLoginActivity")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    CommonApplication.getApp().startActivity(intent)
                    return
                }
            } catch (e: Exception) {
                // not a JSON payload, handle as a plugin link
            }
        }
        val id = WebHelper.getIdentifierByUrl(url)
        val extraByUrl = WebHelper.getExtraByUrl(url)
        val extraBeanStr: String? = extraByUrl?.optString("extras")
        // Extras are stored on the PluginBean singleton before the page opens. A missing or empty
        // extras value leaves whatever was stored earlier.
        if (!TextUtils.isEmpty(extraBeanStr)) {
            PluginBean.getInstance(context).extrasStr = extraBeanStr
        }
        // With no identifier resolved from the URL, nothing is opened.
        if (!TextUtils.isEmpty(id)) {

            WebHelper
                .intent(context)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .from(From.MAIN)
                .title(title)
                .shareRange(-100)
                .identifier(id)
                .mini(mini)
                .start()
        }
    }
}

object WebLinkHelper {
    /**
     * The MIME type the URL's file extension stands for, or null when it has none known.
     */
    fun getMimeTypeByUrl(url: String): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        return if (TextUtils.isEmpty(extension)) null else MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
    }
}
