/*
 * Builds a Glide cache key for one avatar from its id plus a timestamp string kept per id in a
 * shared preferences store. The first signature built for an id saves the current time there, and
 * later ones read the saved value back, so the key stays the same as long as that entry is
 * unchanged. The digest, equals and hashCode all use the same id and timestamp pair, so the
 * memory-cache and disk-cache keys agree.
 */
package com.branoro.glide.signature

import android.content.Context
import com.bumptech.glide.load.Key
import com.drarezo.util.McPreferences
import java.security.MessageDigest

/**
 * 个人头像签名
 */
open class AvatarSignature(context: Context, private val id: String) : Key {
    protected var mContext: Context = context.applicationContext
    /**
     * The stored value is read once, during construction, so a later change to the preference
     * entry does not affect a signature that already exists.
     */
    protected val timestamp: String = obtainTimestamp(id)
    /**
     * Returns the saved string for this id when there is one; otherwise it saves the current
     * millisecond time and returns that, so every later call for the same id gets the same value.
     */
    protected fun obtainTimestamp(id: String): String {
        var storedTime = AVATAR_PREFERENCES.getString(id, null)
        if (storedTime == null) {
            storedTime = System.currentTimeMillis().toString()
            AVATAR_PREFERENCES.putString(id, storedTime)
        }
        return storedTime
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Both parts go into the digest in a fixed order; changing the order or the charset
        // changes every disk key already written.
        messageDigest.update(id.toByteArray(Key.CHARSET))
        messageDigest.update(timestamp.toByteArray(Key.CHARSET))

    }

    override fun toString(): String {
        // Leaves out the timestamp, so two signatures with equal text here can still be unequal.
        return "AvatarSignature{id=$id}"
    }

    override fun equals(other: Any?): Boolean {
        return if (other is AvatarSignature) {
            // Compares exactly the two values fed to the digest, keeping equality consistent with
            // the disk key.
            id == other.id && timestamp == other.timestamp
        } else false
    }

    override fun hashCode(): Int {
        var result: Int = id.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    companion object {
        /**
         * One store is shared by every instance and subclass, and ids from all of them are keys in
         * the same namespace.
         */
        val AVATAR_PREFERENCES = McPreferences.newInstance("mc_profile",
                McPreferences.MULTI_PROCESS_MODE, null)
    }


}
