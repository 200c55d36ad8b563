/*
 * Gives the application context, lets McAppCallbacks be registered and unregistered, and answers
 * whether the app is in the background by asking McLifecycleProvider over the ContentResolver.
 */
package com.drarezo.lifecycle

import android.content.Context
import android.net.Uri
import android.os.Bundle

interface McAppContext {
    fun getApplicationContext(): Context

    /**
     * 程序生命周期的回调
     * @param callback
     */
    fun registerMcAppCallbacks(callback: McAppCallbacks)

    fun unregisterMcAppCallbacks(callback: McAppCallbacks)

    /**
     * 是否在后台
     */
    fun isAppBackground(): Boolean {
        val uri = Uri.parse("content://${getApplicationContext().packageName}.${McLifecycleProvider::class.java.simpleName}")
        val contentResolver = getApplicationContext().contentResolver
        // A non-null Bundle means background, because the dispatcher returns its bundle for this
        // method only while no activity is started.
        return contentResolver?.call(uri, McLifecycleProvider.METHOD_IS_APP_BACKGROUND, null, null) != null
    }

    fun getBundle(): Bundle
}
