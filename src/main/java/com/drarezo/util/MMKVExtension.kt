/*
 * Caches McPreferencesImpl instances in a shared LruCache so that repeated lookups for the same
 * storage id and mode return one object instead of opening a new one. Cache keys are the mode
 * number followed by the id, and the default storage uses the bare mode number. A request for any
 * mode other than SINGLE_PROCESS_MODE drops the cached single-process entry for that id, so the
 * next single-process request builds a fresh instance.
 */
package com.drarezo.util

import androidx.collection.LruCache

@Deprecated(message = "MMKVExtension is deprecated", replaceWith = ReplaceWith("McPreferences"))
class MMKVExtension {
    companion object {
        /**
         * Holds at most 8 entries, and an evicted entry is rebuilt on its next request.
         */
        private val map = LruCache<String, McPreferences>(8)

        @JvmStatic
        fun mmkvWithIDcrypt(mmapID: String): McPreferences {
            // The literal 2 equals MULTI_PROCESS_MODE, so this shares entries with the
            // two-argument overload called with that mode.
            var mmkv: McPreferences? = map["2$mmapID"]
            if (null == mmkv) {
                mmkv = McPreferencesImpl(mmapID, McPreferences.MULTI_PROCESS_MODE)
                map.put("2$mmapID", mmkv)
            }
            return mmkv
        }


        @JvmStatic
        fun mmkvWithIDcrypt(mmapID: String, mode: Int): McPreferences {
            // a single-process instance must not be reused once another mode is requested
            if (McPreferences.SINGLE_PROCESS_MODE != mode) {
                map.remove("1$mmapID")
            }
            var mmkv: McPreferences? = map["$mode$mmapID"]
            if (null == mmkv) {
                mmkv = McPreferencesImpl(mmapID, mode)
                map.put("$mode$mmapID", mmkv)
            }
            return mmkv
        }


        @JvmStatic
        fun defaultMMKV(): McPreferences {
            // Uses a cached multi-process default first, then a cached single-process one, and
            // creates the single-process one only when neither is cached.
            var mmkv: McPreferences? = map[McPreferences.MULTI_PROCESS_MODE.toString()]
            if (null == mmkv) {
                mmkv = map[McPreferences.SINGLE_PROCESS_MODE.toString()]
            }
            if (null == mmkv) {
                mmkv = McPreferencesImpl(null, McPreferences.SINGLE_PROCESS_MODE)
                map.put(McPreferences.SINGLE_PROCESS_MODE.toString(), mmkv)
            }
            return mmkv
        }

        @JvmStatic
        fun defaultMMKV(mode: Int): McPreferences {
            if (McPreferences.SINGLE_PROCESS_MODE != mode) {
                map.remove(McPreferences.SINGLE_PROCESS_MODE.toString())
            }
            var mmkv: McPreferences? = map[mode.toString()]
            if (null == mmkv) {
                mmkv = McPreferencesImpl(null, mode)
                map.put(mode.toString(), mmkv)
            }
            return mmkv
        }

        @JvmStatic
        fun memoryKV(): ProcessMemoryCache {
            return ProcessMemoryCache.instance
        }

    }
}
