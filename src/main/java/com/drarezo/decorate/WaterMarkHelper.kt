/*
 * Builds watermark text in the form name(uid) followed by spaces and the connect string resource.
 * The chat and image variants return an empty string when their UserAppAccess check fails. The org
 * and document variants always build the text.
 */
package com.drarezo.decorate

import android.content.Context
import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.manager.SidManager
import com.drarezo.im.api.type.SidType
import com.drarezo.util.BuildConfigHelper
import com.branoro.bean.UserAppAccess
import com.branoro.map.en.R

fun getChatWaterMarkBySid(context: Context, sid: String, uid: String, name: String?, toName: String?): String {
    if (!UserAppAccess.hasBGWaterMark())
        return ""
    // The session type is resolved from the session's cross-domain app key and the client's own
    // app key. Only CONTACT and GROUPCHAT give non-empty text.
    val type = SidManager.get().getType(sid, SidManager.get().getCrossDomainAppkey(sid), MIMClient.getAppKey())
    val connectStr = context.getString(R.string.connect)
    return when (type) {
        SidType.CONTACT -> {
            // For example, name A, uid 1, a null toName and a peer id 2 give "A(1) to (2)"
            // followed by the spaces and the connect string.
            val toUid = SidManager.get().getToId(sid, BuildConfigHelper.sidDelimiter())
            "$name($uid)" + " to " + (toName?:"") + "($toUid)" + "   " + connectStr
        }
        SidType.GROUPCHAT -> {
            "$name($uid)" + "   " + connectStr
        }
        else -> {
            ""
        }
    }
}

fun getImageWaterMark(context: Context, uid: String, name: String?): String {
    if (!UserAppAccess.hasImageWaterMark())
        return ""
    val connectStr = context.getString(R.string.connect)
    return "$name($uid)" + "   " + connectStr
}

fun getWaterMarkOrg(context: Context, uid: String, name: String?): String {
    val connectStr = context.getString(R.string.connect)
    return "$name($uid)" + "   " + connectStr
}

fun getWaterMarkDocument(context: Context, uid: String, name: String?): String {
    val connectStr = context.getString(R.string.connect)
    return "$name($uid)   $connectStr"
}
