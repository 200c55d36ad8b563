/*
 * Builds McPreferences stores, all in multi-process mode: two share the IM_SDK id, and only one of
 * those gets the package-name key. A third store uses the non-trace id and the key.
 * importSharedPreferences copies the SharedPreferences file named after the package into the keyed
 * store.
 */
package com.drarezo.im.impl

import android.content.Context
import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.manager.AndroidManager
import com.drarezo.im.api.manager.MmkvManager
import com.drarezo.util.McPreferences

class MmkvManagerImpl : MmkvManager {

    companion object {
        private var MMAPID = "IM_SDK"
        private var MMAPID_4_NON_TRACE = MMAPID + "_NON_TRACE"
        /**
         * The package name is used both as the key argument for the stores and as the name of the
         * SharedPreferences file that is imported.
         */
        private var CRYPT_KEY = AndroidManager.get().packageName()
    }

    override fun importSharedPreferences() {
        val mmkv = mmkv()
        val sharedPreferences = MIMClient.getContext().getSharedPreferences(CRYPT_KEY, Context.MODE_PRIVATE)
        mmkv.importFromSharedPreferences(sharedPreferences)
    }

    override fun mmkv(): McPreferences {
        return McPreferences.newInstance(MMAPID, McPreferences.MULTI_PROCESS_MODE, CRYPT_KEY)
    }

    override fun myMmkv(): McPreferences {
        // Uses the same id as mmkv() but passes no key argument.
        return McPreferences.newInstance(MMAPID, McPreferences.MULTI_PROCESS_MODE)
    }

    override fun mmkv4NonTrace(): McPreferences {
        return McPreferences.newInstance(MMAPID_4_NON_TRACE, McPreferences.MULTI_PROCESS_MODE, CRYPT_KEY)
    }
}
