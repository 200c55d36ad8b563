/*
 * Adapts one MMKV instance to the McPreferences interface and forwards each read and write
 * straight to it. The backing instance is opened once, in the constructor, and is chosen by mmapID
 * and mode and encrypted with the given crypt key. Because edit() returns this, no separate
 * pending batch exists, so every put or remove reaches MMKV immediately and commit() only forwards
 * to MMKV.
 */
package com.drarezo.util

import android.content.SharedPreferences
import android.os.Parcelable
import com.tencent.mmkv.MMKV

class McPreferencesImpl(mmapID: String?, val mode: Int, cryptKey: String? = McPreferences.MMKV_CRYPT_KEY) : McPreferences {

    companion object {
        /**
         * Stored as an ordinary boolean key in the same storage, so it shows up in allKeys() and
         * size(), and clear() removes it.
         */
        private const val IMPORT_FLAG: String = "importFlag"
    }

    /**
     * A null or empty id opens the default storage for the mode, and the !! throws if MMKV returns
     * null.
     */
    private val mmkv: MMKV = if (mmapID == null || mmapID.isEmpty()) {
        MMKV.defaultMMKV(mode, cryptKey)!!
    } else {
        MMKV.mmkvWithID(mmapID, mode, cryptKey)!!
    }

    override fun allKeys(): Array<String> {
        return mmkv.allKeys()
    }

    override fun getAll(): MutableMap<String, *> {
        return mmkv.all
    }

    override fun getString(key: String?, defValue: String?): String? {
        return mmkv.getString(key, defValue)
    }

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? {
        return mmkv.getStringSet(key, defValues)
    }

    override fun getInt(key: String?, defValue: Int): Int {
        return mmkv.getInt(key, defValue)
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return mmkv.getLong(key, defValue)
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return mmkv.getFloat(key, defValue)
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return mmkv.getBoolean(key, defValue)
    }

    override fun contains(key: String?): Boolean {
        return mmkv.contains(key)
    }


    override fun edit(): McPreferences {
        return this
    }

    override fun putString(key: String?, value: String?): McPreferences {
        mmkv.putString(key, value)
        return this
    }

    override fun putStringSet(key: String?, values: Set<String>?): McPreferences {
        mmkv.putStringSet(key, values)
        return this
    }

    override fun putInt(key: String?, value: Int): McPreferences {
        mmkv.putInt(key, value)
        return this
    }

    override fun putLong(key: String?, value: Long): McPreferences {
        mmkv.putLong(key, value)
        return this
    }

    override fun putFloat(key: String?, value: Float): McPreferences {
        mmkv.putFloat(key, value)
        return this
    }

    override fun putBoolean(key: String?, value: Boolean): McPreferences {
        mmkv.putBoolean(key, value)
        return this
    }

    override fun remove(key: String?): McPreferences {
        mmkv.remove(key)
        return this
    }

    override fun clear(): McPreferences {
        mmkv.clear()
        return this
    }


    override fun commit(): Boolean {
        return mmkv.commit()
    }

    override fun putParcelable(key: String, value: Parcelable): McPreferences {
        // Parcelables go through MMKV encode and decodeParcelable rather than the
        // SharedPreferences put and get calls.
        mmkv.encode(key, value)
        return this
    }

    override fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>): T? {
        return mmkv.decodeParcelable(key, tClass)
    }

    override fun size(): Long {
        return mmkv.count()
    }

    override fun importFromSharedPreferences(preferences: SharedPreferences) {
        // Runs at most once per storage, because the flag written after the import makes later
        // calls skip until clear() erases it. For example, the first call copies every entry and
        // empties the source, and a second call does nothing.
        if (!mmkv.getBoolean(IMPORT_FLAG, false)) {
            mmkv.importFromSharedPreferences(preferences)
            // The source is emptied only after the copy, so it keeps its data if the import
            // throws.
            preferences.edit().clear().commit()
            mmkv.putBoolean(IMPORT_FLAG, true)
        }
    }

    override fun resetCryptKeyToDefault() {
        mmkv.checkReSetCryptKey(McPreferences.MMKV_CRYPT_KEY)
    }

    override fun cryptKey(): String {
        return mmkv.cryptKey()
    }

}
