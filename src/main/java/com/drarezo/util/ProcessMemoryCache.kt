/*
 * Offers one process-wide object whose typed get and put calls all go to a single McPreferences
 * built by McPreferences.ashmem with the default id. That store is created lazily on the first
 * call that supplies a Context, and every later call reuses it whatever context is passed. Each
 * accessor only forwards the call, and the put methods return nothing and never call commit().
 */
package com.drarezo.util

import android.content.Context
import android.os.Parcelable
import kotlin.LazyThreadSafetyMode

/**
 * 基于McPreferences.ashmem的键值对缓存
 */
@Deprecated(message = "ProcessMemoryCache is deprecated", replaceWith = ReplaceWith("McPreferences"))
class ProcessMemoryCache private constructor(){
    companion object {
        @JvmStatic
        val instance : ProcessMemoryCache by lazy (LazyThreadSafetyMode.SYNCHRONIZED) {ProcessMemoryCache()}
    }

    private var preferences: McPreferences? = null

    fun getPreferences(context: Context): McPreferences {
        // Only the first context that reaches here is used, and later contexts are ignored once
        // preferences is set.
        if (null == preferences) {
            this.preferences = McPreferences.ashmem(context)
        }
        return preferences!!
    }

    fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean {
        return getPreferences(context).getBoolean(key, defValue)
    }

    fun getInt(context: Context, key: String, defValue: Int): Int {
        return getPreferences(context).getInt(key, defValue)
    }

    fun getLong(context: Context, key: String, defValue: Long): Long {
        return getPreferences(context).getLong(key, defValue)
    }

    fun getFloat(context: Context, key: String, defValue: Float): Float {
        return getPreferences(context).getFloat(key, defValue)
    }

    fun  getString(context: Context, key: String, defValue: String?): String? {
        return getPreferences(context).getString(key, defValue)
    }

    inline fun <reified T : Parcelable> getParcelable(context: Context, key: String, defValue: T?): T? {
        val preferences = getPreferences(context)
        // Falls back to defValue whenever getParcelable returns null, and the reified T supplies
        // the class that getParcelable needs.
        return preferences.getParcelable(key, T::class.java) ?: defValue
    }

    fun putLong(context: Context,key: String, value: Long) {
        getPreferences(context).putLong(key, value)
    }

    fun putInt(context: Context,key: String, value: Int) {
        getPreferences(context).putInt(key, value)
    }

    fun putBoolean(context: Context,key: String, value: Boolean) {
        getPreferences(context).putBoolean(key, value)
    }

    fun putFloat(context: Context,key: String, value: Float) {
        getPreferences(context).putFloat(key, value)
    }

    fun putString(context: Context,key: String, value: String?) {
        getPreferences(context).putString(key, value)
    }

    fun putParcelable(context: Context,key: String, value: Parcelable) {
        getPreferences(context).putParcelable(key, value)
    }
}
