/*
 * Adapts the vivo push SDK to the shared IPushClient interface. initContext must run first,
 * because every later call does nothing while the stored context is null. Each request passes the
 * SDK a small listener. When the SDK reports a state, the listener maps state 0 to 200 and any
 * other state to 400, then forwards the result through UnifiedPushDispatcher with a fixed command
 * code. The register and unregister listeners also update the token bound in UnifiedPush.
 */
package com.drarezo.push.vivo

import android.content.Context
import com.drarezo.push.core.IPushClient
import com.drarezo.push.core.PushConfig
import com.drarezo.push.core.UnifiedPush
import com.drarezo.push.core.UnifiedPushDispatcher
import com.vivo.push.IPushActionListener
import com.vivo.push.PushClient

/**
 * Vivo推送实现
 *
 */
class VivoPushClient : IPushClient {

    /**
     * Internal so that RegisterListener can read it. It holds the application context, so no
     * Activity or Service outlives its own lifecycle through this client.
     */
    internal var mContext: Context? = null
    /**
     * The account is only remembered here for getAccount; nothing in this class passes it to the
     * SDK.
     */
    private var mAccount: String? = null

    override fun initContext(context: Context, config: PushConfig) {
        mContext = context.applicationContext
        val pushClient = PushClient.getInstance(context)
        pushClient.initialize()
    }

    /**
     * token and lang are ignored. The registration id is read from the SDK later, in
     * RegisterListener.
     */
    override fun register(account: String, token: String?, lang: String?) {
        mAccount = account
        mContext?.let {
            val pushClient = PushClient.getInstance(it)
            pushClient.turnOnPush(RegisterListener(it, this))
        }
    }

    override fun unRegister() {
        mContext?.let {
            val pushClient = PushClient.getInstance(it)
            pushClient.turnOffPush(UnregisterListener(it))
        }
    }

    override fun bindAlias(alias: String) {
        mContext?.let {
            PushClient.getInstance(it).bindAlias(alias, AliasBindListener(it, alias))
        }
    }

    override fun unBindAlias(alias: String) {
        mContext?.let {
            PushClient.getInstance(it).unBindAlias(alias, AliasUnbindListener(it, alias))
        }
    }

    /**
     * Tags map onto vivo topics: setTopic here and delTopic in deleteTag.
     */
    override fun addTag(tag: String) {
        mContext?.let {
            PushClient.getInstance(it).setTopic(tag, TagAddListener(it, tag))
        }
    }

    override fun deleteTag(tag: String) {
        mContext?.let {
            PushClient.getInstance(it).delTopic(tag, TagDeleteListener(it, tag))
        }
    }

    /**
     * Returns null before initContext; otherwise returns whatever regId the SDK currently holds.
     */
    override fun getToken(): String? = mContext?.let { PushClient.getInstance(it).regId }

    override fun getAccount(): String? {
        return mAccount
    }

    /**
     * Uses the caller's context rather than mContext, so this check works before initContext.
     */
    override fun isSupport(context: Context): Boolean {
        return PushClient.getInstance(context).isSupport
    }

    override fun getName() = "VIVO"

    override fun isOem() = true

    /**
     * Handles the turnOnPush callback. It re-reads regId from the SDK, reports it under code 2021
     * (the code both receivers also use for registration results), then binds it.
     */
    private class RegisterListener(
        private val context: Context,
        private val client: VivoPushClient,
    ) :
        IPushActionListener {
        override fun onStateChanged(state: Int) {
            val pushClient = PushClient.getInstance(client.mContext)
            val regId = pushClient.regId
            // For example, state 0 gives 200 with message "errorCode:0", and state 101 gives 400
            // with "errorCode:101".
            val code = if (state == 0) 200 else 400
            UnifiedPushDispatcher.dispatchCommandResult(
                context,
                2021,
                code,
                regId, null,
                "errorCode:$state"
            )
            // The bind happens regardless of state, so a failed turn-on still binds whatever regId
            // the SDK returns, possibly null.
            UnifiedPush.bind(regId)
        }
    }

    /**
     * Clears the bound token with bind(null) on every callback, whether turnOffPush succeeded or
     * not.
     */
    private class UnregisterListener(private val context: Context) : IPushActionListener {
        override fun onStateChanged(state: Int) {
            val code = if (state == 0) 200 else 400
            UnifiedPushDispatcher.dispatchCommandResult(
                context,
                2022,
                code,
                null,
                null,
                "errorCode:$state"
            )
            UnifiedPush.bind(null)
        }
    }

    /**
     * Echoes the alias as the data argument so the result can be matched to its request. The
     * Xiaomi receiver uses the same code, 2025, for set-alias.
     */
    private class AliasBindListener(private val context: Context, private val alias: String?) :
        IPushActionListener {
        override fun onStateChanged(state: Int) {
            val code = if (state == 0) 200 else 400
            UnifiedPushDispatcher.dispatchCommandResult(
                context,
                2025,
                code,
                alias, null,
                "errorCode:$state"
            )
        }
    }

    private class AliasUnbindListener(private val context: Context, private val alias: String?) :
        IPushActionListener {
        override fun onStateChanged(state: Int) {
            val code = if (state == 0) 200 else 400
            UnifiedPushDispatcher.dispatchCommandResult(
                context, 2026, code,
                alias, null,
                "errorCode:$state"
            )
        }
    }

    /**
     * Codes 2023 and 2024 match the Xiaomi receiver's subscribe-topic and unsubscribe mappings.
     */
    private class TagAddListener(private val context: Context, private val tag: String?) :
        IPushActionListener {

        override fun onStateChanged(state: Int) {
            val code = if (state == 0) 200 else 400
            UnifiedPushDispatcher.dispatchCommandResult(
                context,
                2023,
                code,
                tag, null,
                "errorCode:$state"
            )
        }
    }

    private class TagDeleteListener(private val context: Context, private val tag: String?) :
        IPushActionListener {

        override fun onStateChanged(state: Int) {
            val code = if (state == 0) 200 else 400
            UnifiedPushDispatcher.dispatchCommandResult(
                context,
                2024,
                code,
                tag, null,
                "errorCode:$state"
            )
        }
    }
}
