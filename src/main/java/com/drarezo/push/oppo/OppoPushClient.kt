/*
 * Adapts OPPO's PushManager to the IPushClient contract. initContext must run first. It stores the
 * application context and resolves the app key and secret from PushConfig, or from manifest
 * metadata if either one is empty. register passes these values to PushManager with a new
 * OppoPushCallback, which reports the outcome through UnifiedPushDispatcher. The token is read
 * from PushManager's registerID on each call. Alias and tag calls forward the single value to
 * PushManager, wrapped in a one-element list where the SDK takes a list.
 */
package com.drarezo.push.oppo

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import com.heytap.mcssdk.PushManager
import com.drarezo.push.core.IPushClient
import com.drarezo.push.core.PushConfig
import com.drarezo.push.core.PushLog
import com.drarezo.util.RomUtils

class OppoPushClient : IPushClient {
    companion object {
        /**
         * Metadata key names, read only when the config lacks a key or secret.
         */
        private const val OPPO_PUSH_APP_KEY = "OPPO_PUSH_APP_KEY"
        private const val OPPO_PUSH_APP_SECRET = "OPPO_PUSH_APP_SECRET"
    }

    private var mAppSecret: String? = null
    private var mAppKey: String? = null
    private var mContext: Context? = null
    private var mConfig: PushConfig? = null
    private var mAccount: String? = null

    override fun getName(): String = "OPPO"

    override fun isOem(): Boolean = true

    override fun initContext(context: Context, config: PushConfig) {
        mContext = context.applicationContext
        mConfig = config
        try {
            mAppKey = config.oppoAppKey
            mAppSecret = config.oppoAppSecret
            // If only one value is empty, both are replaced from metadata. A config key with an
            // empty secret therefore still ends up with the key from the manifest.
            if (TextUtils.isEmpty(mAppKey) || TextUtils.isEmpty(mAppSecret)) {
                val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                val metaData = info.metaData
                val appSecret = metaData.getString(OPPO_PUSH_APP_SECRET)
                // The "OP-" prefix is removed first and the result is then trimmed, so "OP-abc "
                // becomes "abc". A missing entry gives null.
                mAppSecret = appSecret?.removePrefix("OP-")?.trim()
                val appKey = metaData.getString(OPPO_PUSH_APP_KEY)//App 端调用注册时所需的key
                mAppKey = appKey?.removePrefix("OP-")?.trim()
            }
        } catch (e: Exception) {
            // Any failure, such as a null metaData bundle, is only logged. Fields keep whatever
            // was assigned before the failure: the secret may already be replaced while the key is
            // not.
            PushLog.i("OppoPushClient", "can't find OPPO_PUSH_APP_KEY or OPPO_PUSH_APP_SECRET in AndroidManifest.xml")
        }
    }

    override fun register(account: String, token: String?, lang: String?) {
        this.mAccount = account
        mConfig?.model = "OPPO"
        mContext?.let {
            // Nothing is registered unless initContext has set mContext. The callback receives the
            // application context.
            PushManager.getInstance().register(it, mAppKey, mAppSecret, OppoPushCallback(it))
        }
    }

    override fun unRegister() {
        if (mContext != null) {
            PushManager.getInstance().unRegister()
        }
    }

    override fun getAccount(): String? = mAccount

    /**
     * The value is read live from the SDK each time; it is not cached in this client.
     */
    override fun getToken(): String? = PushManager.getInstance().registerID

    override fun isSupport(context: Context): Boolean = RomUtils.isOppoRom()

    override fun bindAlias(alias: String) {
        PushManager.getInstance().setAliases(listOf(alias))
    }

    override fun unBindAlias(alias: String) {
        PushManager.getInstance().unsetAlias(alias)
    }

    override fun addTag(tag: String) {
        PushManager.getInstance().setTags(listOf(tag))
    }

    override fun deleteTag(tag: String) {
        PushManager.getInstance().unsetTags(listOf(tag))
    }
}
