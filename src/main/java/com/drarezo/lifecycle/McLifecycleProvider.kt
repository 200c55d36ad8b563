/*
 * Exposes McLifecycleDispatcher through ContentProvider.call so the app's processes can report
 * activity events and ask for lifecycle state under one authority. onCreate succeeds only if the
 * package manager can report this provider's authority. insert, query, update and delete all throw
 * UnsupportedOperationException, and getType returns null.
 */
package com.drarezo.lifecycle

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.drarezo.log.MLog

internal class McLifecycleProvider : ContentProvider() {
    private var mUri: Uri? = null

    companion object {
        /**
         * These strings are the method names that McLifecycleDispatcher.call matches on. Any other
         * name falls through and returns null.
         */
        const val METHOD_IS_APP_BACKGROUND = "isAppBackground"
        const val METHOD_ACTIVITY_START = "start"
        const val METHOD_ACTIVITY_STOP = "stop"
        const val METHOD_ACTIVITY_CREATE = "create"
        const val METHOD_SAVE = "save"
        const val METHOD_RESTORE = "restore"
    }

    /**
     * Returning false when the authority lookup fails or the context is null signals that the
     * provider failed to start.
     */
    override fun onCreate(): Boolean {
        val context = context
        if (context != null) {
            val authority = queryAuthority(context)
            if (authority != null) {
                if (mUri == null) {
                    mUri = Uri.parse("content://$authority")
                }
                return true
            }
        }
        return false
    }

    /**
     * Reads this provider's authority from its ProviderInfo. A failed lookup is logged and yields
     * null.
     */
    private fun queryAuthority(context: Context): String? {
        try {
            val name = ComponentName(context, McLifecycleProvider::class.java.name)
            val manager = context.packageManager
            return manager?.getProviderInfo(name, 0)?.authority
        } catch (e: Exception) {
            MLog.e(e)
        }
        return null
    }


    /**
     * Without a context this returns null, which isAppBackground reads as foreground.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        val context = context
        return if (context != null) {
            McLifecycleDispatcher.call(context, method, arg, extras)
        } else null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("Not implement in McLifecycle")
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        throw UnsupportedOperationException("Not implement in McLifecycle")
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException("Not implement in McLifecycle")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException("Not implement in McLifecycle")
    }

    override fun getType(uri: Uri): String? {
        return null
    }

}
