/*
 * Declares the service for getting McPreferences stores; get() returns the implementation
 * registered with MIMClient under this interface's class.
 */
package com.drarezo.im.api.manager

import com.drarezo.im.api.MIMClient
import com.drarezo.util.McPreferences

interface MmkvManager {
    fun mmkv(): McPreferences

    fun mmkv4NonTrace(): McPreferences

    fun importSharedPreferences()

    fun myMmkv(): McPreferences

    companion object {
        fun get(): MmkvManager = MIMClient.getManager(MmkvManager::class.java)
    }

}
