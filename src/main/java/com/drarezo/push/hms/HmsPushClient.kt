/*
 * Adapts the Huawei push service to the shared IPushClient contract. initContext must run first:
 * it stores the application context and config. register records the account and starts
 * HmsRegisterTask, and unRegister starts HmsUnRegisterTask. The token is read from the shared
 * UnifiedPush instance instead of being kept in this client.
 */
package com.drarezo.push.hms

import android.content.Context
import com.drarezo.push.core.IPushClient
import com.drarezo.push.core.PushConfig
import com.drarezo.push.core.UnifiedPush
import com.drarezo.util.RomUtils

/**
 * 华为推送
 */
class HmsPushClient : IPushClient {
    private var mAccount: String? = null
    private var mContext: Context? = null
    private var mConfig: PushConfig? = null

    override fun getName(): String = "EMUI"

    override fun isOem(): Boolean = true

    override fun initContext(context: Context, config: PushConfig) {
        // The application context is kept rather than the caller's context, so the client does not
        // hold on to an Activity.
        mContext = context.applicationContext
        mConfig = config
    }


    override fun register(account: String, token: String?, lang: String?) {
        mAccount = account
        // If initContext has not run, mContext is null and no task starts, but the account is
        // still recorded.
        mContext?.let {
            HmsRegisterTask(it).start()
        }
    }

    override fun unRegister() {
        mContext?.let {
            HmsUnRegisterTask(it).start()
        }
    }


    override fun getAccount(): String? = mAccount

    /**
     * The token is read from the UnifiedPush singleton, not from the Huawei SDK.
     */
    override fun getToken(): String? = UnifiedPush.getInstance().token

    override fun isSupport(context: Context): Boolean = RomUtils.isEmuiRom()

    override fun bindAlias(alias: String) {

    }

    override fun unBindAlias(alias: String) {

    }

    override fun addTag(tag: String) {

    }

    override fun deleteTag(tag: String) {

    }
}
