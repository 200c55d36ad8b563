/*
 * Exposes the logged-in user's info, the user detail and the app key to other callers through
 * ContentProvider.call, and refuses insert, query, update and delete. The companion object is the
 * client side: it resolves this provider's authority, calls it through the ContentResolver and
 * unpacks the returned Bundle. The provider side answers each method name by reading current state
 * from MucSdk into a new Bundle, under the key the matching client getter reads back. Both sides
 * must agree on the method names and bundle keys used here.
 */
package com.drarezo.muc.api

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.drarezo.log.MLog
import com.drarezo.muc.api.model.UserDetail
import com.drarezo.muc.api.model.UserInfo

/**
 * muc 对外provider
 */

class MucContentProvider : ContentProvider() {

    companion object {
        const val METHOD_GET_USER_INFO = "getUserInfo"
        const val METHOD_GET_USER_DETAIL = "getUserDetail"
        const val METHOD_GET_APPKEY = "getAppkey"
        fun contentUri(context: Context): Uri {
            try {
                val componentName = ComponentName(context, MucContentProvider::class.java.name)
                val packageManager = context.packageManager
                if (packageManager != null) {
                    val info = packageManager.getProviderInfo(componentName, 0)
                    return Uri.parse("content://" + info.authority)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return Uri.parse("content://" + context.packageName + "." + MucContentProvider::class.java.name)
        }

        /**
         * Yields null when the call fails, the provider returns no bundle, or nothing is stored
         * under UserInfo's simple class name.
         */
        fun getUserInfo(context: Context): UserInfo? {
            val bundle: Bundle? = call(context, MucContentProvider.METHOD_GET_USER_INFO, null, null)
            // The key is the class's simple name, which must match the key the provider's call
            // uses when it writes the value.
            return bundle?.getParcelable(UserInfo::class.java.simpleName)
        }

        fun getAppkey(context: Context): String? {
            val bundle: Bundle? = call(context, MucContentProvider.METHOD_GET_APPKEY, null, null)
            return bundle?.getString("appkey")
        }

        fun getUserDetail(context: Context): UserDetail? {
            val bundle: Bundle? = call(context, MucContentProvider.METHOD_GET_USER_DETAIL, null, null)
            return bundle?.getParcelable(UserDetail::class.java.simpleName)
        }
        /**
         * Any throwable from the resolver is logged and turned into null, so none of the public
         * getters throw.
         */
        private fun call(context: Context, method: String, arg: String?, extras: Bundle?): Bundle? {
            try {
                val wrap: Bundle? = context.contentResolver.call(contentUri(context), method, arg, extras)
                        ?: return null
                return wrap?.apply{
                    // The class loader is set so that getParcelable can rebuild UserInfo and
                    // UserDetail from the bundle.
                    classLoader = UserInfo::class.java.classLoader
                }
            } catch (e: Throwable) {
                MLog.e(e)
            }
            return null
        }

    }

    private var mUri: Uri? = null
    /**
     * Returns null when the provider info can't be found, and logs the error.
     */
    private fun queryAuthority(context: Context): String? {
        try {
            val componentName = ComponentName(context, MucContentProvider::class.java.name)
            val info = context.packageManager?.getProviderInfo(componentName, 0)
            return info?.authority
        } catch (e: Exception) {
            MLog.e(e)
        }
        return null
    }

    /**
     * Reports success only when an authority was found for this component. mUri is parsed once and
     * kept.
     */
    override fun onCreate(): Boolean {
        context?.let {
            val authority = queryAuthority(it)
            if (authority != null) {
                if (mUri == null) {
                    mUri = Uri.parse("content://" + authority)
                }
                return true
            }
        }
        return false
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("Not implement in Muc")
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        throw UnsupportedOperationException("Not implement in Muc")
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException("Not implement in Muc")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException("Not implement in Muc")
    }

    /**
     * No MIME type is given, because no query data is served.
     */
    override fun getType(uri: Uri): String? {
        return null
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // The incoming extras get this provider's class loader before any of their values are
        // read.
        extras?.classLoader = this.javaClass.classLoader
        when (method) {
            METHOD_GET_USER_INFO -> {
                val result = Bundle()
                // Every request reads MucSdk afresh, so callers see the current login state rather
                // than a cached copy.
                val loginInfo = MucSdk.getInstance().loginInfo
                result.putParcelable(UserInfo::class.java.simpleName, loginInfo.userInfo)
                return result
            }
            METHOD_GET_USER_DETAIL -> {
                val result = Bundle()
                val userInfo = MucSdk.getInstance().userInfo
                result.putParcelable(UserDetail::class.java.simpleName, userInfo)
                return result
            }
            METHOD_GET_APPKEY -> {
                val result = Bundle()
                val appKey = MucSdk.getInstance().option.appKey
                result.putString("appkey", appKey)
                return result
            }
        }
        // An unknown method falls through to the base ContentProvider, which returns null. The
        // client's call then yields null as well.
        return super.call(method, arg, extras)
    }
}
