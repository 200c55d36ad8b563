/*
 * Receives the results of OPPO push requests made through PushManager. Only registration and
 * unregistration are translated: code 0 becomes a 200 command result and any other code becomes
 * 400. Each result is sent through UnifiedPushDispatcher using the stored context, and
 * UnifiedPush.bind is called afterwards.
 */
package com.drarezo.push.oppo

import android.content.Context
import com.heytap.mcssdk.callback.PushCallback
import com.heytap.mcssdk.mode.SubscribeResult
import com.drarezo.push.core.UnifiedPush
import com.drarezo.push.core.UnifiedPushDispatcher

/**
 * The context is the dispatch target for every result; OppoPushClient passes its application
 * context.
 */
class OppoPushCallback(val context: Context) : PushCallback {
    override fun onSetTags(code: Int, tags: MutableList<SubscribeResult>?) {

    }

    override fun onGetAliases(code: Int, aliases: MutableList<SubscribeResult>?) {

    }

    override fun onGetPushStatus(code: Int, status: Int) {
    }

    override fun onGetTags(code: Int, tags: MutableList<SubscribeResult>?) {

    }

    override fun onSetAliases(code: Int, aliases: MutableList<SubscribeResult>?) {

    }

    override fun onGetNotificationStatus(code: Int, status: Int) {
    }

    override fun onSetUserAccounts(code: Int, accounts: MutableList<SubscribeResult>?) {

    }

    override fun onUnsetTags(code: Int, tags: MutableList<SubscribeResult>?) {
    }

    override fun onUnsetUserAccounts(code: Int, accounts: MutableList<SubscribeResult>?) {

    }

    override fun onGetUserAccounts(code: Int, accounts: MutableList<SubscribeResult>?) {

    }

    override fun onUnsetAliases(code: Int, aliases: MutableList<SubscribeResult>?) {

    }

    override fun onSetPushTime(code: Int, s: String?) {
    }

    // 2021: register command, 200: success, 400: failure
    override fun onRegister(code: Int, info: String?) {
        // For example, code 0 with info "abc" dispatches (2021, 200, "abc") and binds "abc". Code
        // 5 dispatches (2021, 400) with info as the last argument and binds null.
        if (code == 0)
            UnifiedPushDispatcher.dispatchCommandResult(context, 2021, 200, info, null, null)
        else
            UnifiedPushDispatcher.dispatchCommandResult(context, 2021, 400, null, null, info)
        // info is bound only on success; a failure binds null.
        UnifiedPush.bind(if (code == 0) info else null)
    }

    // 2022: unregister command
    override fun onUnRegister(code: Int) {
        // A nonzero code, for example 3, produces the message "error:3" alongside a 400 result.
        if (code == 0)
            UnifiedPushDispatcher.dispatchCommandResult(context, 2022, 200, null, null, null)
        else
            UnifiedPushDispatcher.dispatchCommandResult(context, 2022, 400, null, null, "error:$code")
        // bind is called with null whatever the unregister code was.
        UnifiedPush.bind(null)
    }

}
