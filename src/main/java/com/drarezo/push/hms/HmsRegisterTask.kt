package com.drarezo.push.hms

import android.content.Context
import android.content.pm.PackageManager
import com.drarezo.push.core.UnifiedPush
import com.drarezo.push.core.UnifiedPushDispatcher
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException

/**
 * Asks HMS for this app's push token off the main thread, reports it (command 2021) and binds it
 * with the push server. An empty token means HMS will hand it to HmsPushService.onNewToken.
 */
internal class HmsRegisterTask(private val context: Context) : Thread("HmsRegisterTask") {

    override fun run() {
        try {
            val token = HmsInstanceId.getInstance(context).getToken(hmsAppId(context), "HCM")
            if (!token.isNullOrEmpty()) {
                UnifiedPushDispatcher.dispatchCommandResult(context, 2021, 200, token, null, null)
                UnifiedPush.bind(token)
            }
        } catch (e: ApiException) {
            UnifiedPushDispatcher.dispatchCommandResult(context, 2021, 400, null, null, "errorCode:${e.statusCode}")
        }
    }
}

/**
 * Deletes this app's HMS token off the main thread, reports it (command 2022) and unbinds the
 * device from the push server.
 */
internal class HmsUnRegisterTask(private val context: Context) : Thread("HmsUnRegisterTask") {

    override fun run() {
        val code = try {
            HmsInstanceId.getInstance(context).deleteToken(hmsAppId(context), "HCM")
            200
        } catch (e: ApiException) {
            400
        }
        UnifiedPushDispatcher.dispatchCommandResult(context, 2022, code, null, null, null)
        UnifiedPush.bind(null)
    }
}

/** The HMS app id from the manifest meta-data com.huawei.hms.client.appid ("appid=..."). */
internal fun hmsAppId(context: Context): String? {
    return try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get("com.huawei.hms.client.appid")?.toString()?.removePrefix("appid=")
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
