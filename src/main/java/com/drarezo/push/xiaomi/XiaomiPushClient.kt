/*
 * Sets up Xiaomi push through MiPushClient and passes register, alias, tag and token calls on to
 * it. initContext must run first: it stores the application context and works out the app id and
 * key. Until then mContext is null, so every MiPushClient call is skipped and getToken returns
 * null. register also keeps the account, which getAccount hands back.
 */
package com.drarezo.push.xiaomi

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import com.drarezo.push.core.IPushClient
import com.drarezo.push.core.PushConfig
import com.drarezo.push.core.PushLog
import com.drarezo.util.BuildConfigHelper
import com.drarezo.util.RomUtils
import com.xiaomi.mipush.sdk.MiPushClient

/**
 * Xiaomi push channel. The app id and key come from the PushConfig, else from the settings
 * (xiaomi_appId / xiaomi_appKey), else from the manifest's
 * XIAOMI_PUSH_APP_ID / XIAOMI_PUSH_APP_KEY meta-data ("XM-" prefix dropped). Results arrive at
 * XiaomiPushReceiver, which binds the register id with the push server.
 */
class XiaomiPushClient : IPushClient {

    companion object {
        private const val XIAOMI_PUSH_APP_ID = "XIAOMI_PUSH_APP_ID"
        private const val XIAOMI_PUSH_APP_KEY = "XIAOMI_PUSH_APP_KEY"
    }

    private var mContext: Context? = null
    private var mAppId: String? = null
    private var mAppKey: String? = null
    private var mAccount: String? = null

    override fun getName(): String = "MIUI"

    override fun isOem(): Boolean = true

    override fun initContext(context: Context, config: PushConfig) {
        // The application context is kept instead of the caller's, so an Activity passed in is not
        // held by this client.
        mContext = context.applicationContext
        mAppId = config.xiaomiAppId ?: BuildConfigHelper.string("xiaomi_appId")
        mAppKey = config.xiaomiAppKey ?: BuildConfigHelper.string("xiaomi_appKey")
        // Config wins over settings per value. Only when either value is still empty are both read
        // again from the manifest meta-data, where a stored "XM-123 " becomes "123" after the
        // prefix is dropped and the text trimmed.
        if (TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(mAppKey)) {
            try {
                val metaData = context.packageManager
                    .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
                mAppId = metaData?.getString(XIAOMI_PUSH_APP_ID)?.removePrefix("XM-")?.trim()
                mAppKey = metaData?.getString(XIAOMI_PUSH_APP_KEY)?.removePrefix("XM-")?.trim()
            } catch (e: PackageManager.NameNotFoundException) {
                // A missing package is only logged, and the values from config or settings stay as
                // they were.
                PushLog.i("XiaomiPushClient", "can't find XIAOMI_PUSH_APP_ID or XIAOMI_PUSH_APP_KEY in AndroidManifest.xml")
            }
        }
    }

    override fun isSupport(context: Context): Boolean = RomUtils.isXiaomi()

    override fun register(account: String, token: String?, lang: String?) {
        // Kept only so getAccount can return it; MiPushClient is given just the context, id and
        // key.
        mAccount = account
        mContext?.let {
            MiPushClient.registerPush(it, mAppId, mAppKey)
        }
    }

    override fun unRegister() {
        mContext?.let {
            MiPushClient.unregisterPush(it)
        }
    }

    override fun bindAlias(alias: String) {
        mContext?.let { MiPushClient.setAlias(it, alias, null) }
    }

    override fun unBindAlias(alias: String) {
        mContext?.let { MiPushClient.unsetAlias(it, alias, null) }
    }

    override fun addTag(tag: String) {
        mContext?.let { MiPushClient.subscribe(it, tag, null) }
    }

    override fun deleteTag(tag: String) {
        mContext?.let { MiPushClient.unsubscribe(it, tag, null) }
    }

    override fun getToken(): String? = mContext?.let { MiPushClient.getRegId(it) }

    override fun getAccount(): String? = mAccount
}
