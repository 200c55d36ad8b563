/*
 * Contract for a push provider. An implementation is given a Context and PushConfig through
 * initContext, reports through isSupport whether it works on the device, and then handles
 * registration, aliases, tags and token or account lookup.
 */
package com.drarezo.push.core

import android.content.Context

interface IPushClient {
    fun getName(): String

    fun initContext(context: Context, config: PushConfig)
    /**
     * 是否支持
     */
    fun isSupport(context: Context): Boolean

    fun register(account: String, token: String?, lang: String?)

    fun bindAlias(alias: String)

    fun unBindAlias(alias: String)

    fun unRegister()

    fun addTag(tag: String)

    fun deleteTag(tag: String)

    fun getToken(): String?

    fun getAccount(): String?

    fun isOem(): Boolean
}
