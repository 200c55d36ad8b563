/*
 * Defines one object that is both SharedPreferences and its Editor, backed by MMKV, along with
 * factories that build instances and set up the MMKV root directory. Because the reader and the
 * editor are the same object, edits go straight to the instance, and apply() only runs commit().
 * MMKV needs init to have run before the factories are used, because the factories open MMKV
 * storage right away.
 */
package com.drarezo.util

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import android.text.TextUtils
import com.tencent.mmkv.MMKV

interface McPreferences : SharedPreferences, SharedPreferences.Editor {
    companion object {
        const val MMKV_CRYPT_KEY = "drarezo"

        const val SINGLE_PROCESS_MODE = 1
        const val MULTI_PROCESS_MODE = 2
        @JvmStatic
        fun newInstance(mmapID: String?, mode: Int = SINGLE_PROCESS_MODE): McPreferences {
            return McPreferencesImpl(mmapID, mode)
        }

        @Deprecated(message = "Custom cryptKey is deprecated", replaceWith = ReplaceWith("McPreferences.newInstance(mmapID, mode)", "com.drarezo.util.McPreferences.Companion"))
        @JvmStatic
        fun newInstance(mmapID: String?, mode: Int = SINGLE_PROCESS_MODE, cryptKey: String? = null): McPreferences {
            return McPreferencesImpl(mmapID, mode, cryptKey)
        }

        @JvmStatic
        fun getDefault(): McPreferences {
            // Builds a new instance on every call, with no caching at this level.
            return McPreferencesImpl(null, SINGLE_PROCESS_MODE)
        }

        @JvmStatic
        fun init(context: Context) {
            // Initializes only when no root directory is set yet, so repeated calls keep the
            // existing setup.
            if (TextUtils.isEmpty(MMKV.getRootDir())) {
                MMKV.initialize(context)
            }
        }

        @JvmStatic
        fun getRootDir(): String {
            return MMKV.getRootDir()
        }

        @JvmStatic
        @JvmOverloads
        fun ashmem(context: Context, mmapID: String = "default"): McPreferences {
            return AshmemPreferences(context, mmapID)
        }
    }

    /**
     * 加密使用的cryptKey
     */
    fun cryptKey(): String

    fun allKeys(): Array<String>

    fun resetCryptKeyToDefault()

    /**
     * 等同于commit
     */
    override fun apply() {
        // The Boolean result of commit is discarded, because apply returns nothing.
        commit()
    }

    /**
     * Listeners are ignored, so callers receive no change notifications.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
    }

    /**
     * 清除所有键值
     */
    override fun clear(): McPreferences

    override fun remove(key: String?): McPreferences

    override fun putInt(key: String?, value: Int): McPreferences

    override fun putFloat(key: String?, value: Float): McPreferences

    /**
     * data size
     */
    fun size(): Long

    override fun putLong(key: String?, value: Long): McPreferences

    override fun putBoolean(key: String?, value: Boolean): McPreferences

    override fun putStringSet(key: String?, values: Set<String>?): McPreferences

    override fun putString(key: String?, value: String?): McPreferences

    fun putParcelable(key: String, value: Parcelable): McPreferences

    fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>): T?
    fun importFromSharedPreferences(preferences: SharedPreferences)
}
