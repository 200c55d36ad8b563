/*
 * Implements McPreferences on top of an MMKV instance backed by anonymous shared memory, opened in
 * McPreferences' multi-process mode with an optional encryption key. Every read and write
 * delegates straight to MMKV, and writes take effect at once. The put methods, remove and clear
 * return the same object so calls can be chained. edit also returns this, so an edit().putX()
 * sequence writes with no separate apply, while commit still forwards to MMKV.
 */
package com.drarezo.util

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable

import com.tencent.mmkv.MMKV

class AshmemPreferences(context: Context, mmapID: String, cryptKey: String? ="YOUR_CRYPT_KEY") : McPreferences {

    /**
     * Sized to one memory page. The non-null assertion throws during construction if MMKV returns
     * no instance.
     */
    private val mmkv: MMKV = MMKV.mmkvWithAshmemID(context, mmapID, MMKV.pageSize(), McPreferences.MULTI_PROCESS_MODE, cryptKey)!!

    override fun contains(key: String): Boolean {
        return mmkv.contains(key)
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return mmkv.getBoolean(key, defValue)
    }

    override fun getInt(key: String, defValue: Int): Int {
        return mmkv.getInt(key, defValue)
    }

    override fun getLong(key: String, defValue: Long): Long {
        return mmkv.getLong(key, defValue)
    }

    override fun getFloat(key: String, defValue: Float): Float {
        return mmkv.getFloat(key, defValue)
    }

    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? {
        return mmkv.getStringSet(key, defValues)
    }

    override fun getString(key: String, defValue: String?): String? {
        return mmkv.getString(key, defValue)
    }

    override fun clear(): McPreferences {
        mmkv.clear()
        return this
    }

    override fun putLong(key: String?, value: Long): McPreferences {
        mmkv.putLong(key, value)
        return this
    }

    override fun putInt(key: String?, value: Int): McPreferences {
        mmkv.putInt(key, value)
        return this
    }

    override fun remove(key: String?): McPreferences {
        mmkv.remove(key)
        return this
    }

    override fun putBoolean(key: String?, value: Boolean): McPreferences {
        mmkv.putBoolean(key, value)
        return this
    }

    override fun putStringSet(key: String?, values: Set<String>?): McPreferences {
        mmkv.putStringSet(key, values)
        return this
    }

    override fun putFloat(key: String?, value: Float): McPreferences {
        mmkv.putFloat(key, value)
        return this
    }

    override fun putString(key: String?, value: String?): McPreferences {
        mmkv.putString(key, value)
        return this
    }

    /**
     * Parcelables are stored with MMKV encode and read back with decodeParcelable using the class
     * passed in, so the writer and the reader must use the same type.
     */
    override fun putParcelable(key: String, value: Parcelable): McPreferences {
        mmkv.encode(key, value)
        return this
    }

    override fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>): T? {
        return mmkv.decodeParcelable(key, tClass)
    }

    /**
     * Counts the stored keys through MMKV count.
     */
    override fun size(): Long {
        return mmkv.count()
    }

    /**
     * Copies the entries of the given SharedPreferences into this store.
     */
    override fun importFromSharedPreferences(preferences: SharedPreferences) {
        mmkv.importFromSharedPreferences(preferences)
    }

    override fun edit(): McPreferences {
        return this
    }

    override fun commit(): Boolean {
        return mmkv.commit()
    }

    override fun getAll(): Map<String, *> {
        return mmkv.all
    }

    override fun allKeys(): Array<String> {
        return mmkv.allKeys()
    }


    override fun cryptKey(): String {
        return mmkv.cryptKey()
    }

    override fun resetCryptKeyToDefault() {
    }

}
