/*
 * Builds a Glide cache key for one sticker from its id and update time, so a cached image no
 * longer matches once that time changes; equals and hashCode compare the same two values.
 */
package com.drarezo.sticker.ui

import android.content.Context

import com.bumptech.glide.load.Key
import com.drarezo.sticker.database.StickerDaoFactory

import java.nio.ByteBuffer
import java.security.MessageDigest

class StickerSignature(private val context: Context, private val stickerId: String, private var updateTime: Long = -1) : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // A time of -1 means none was given, so it is read once from the sticker database and
        // kept, with 0 when no row is found.
        if (updateTime == -1L) {
            val sticker = StickerDaoFactory.getStickerDao(context).queryForId(stickerId)
            updateTime = sticker?.updateTime ?: 0
        }

        messageDigest.update(ByteBuffer.allocate(java.lang.Long.BYTES + java.lang.Integer.BYTES).putLong(updateTime).array())
        messageDigest.update(stickerId.toByteArray(Key.CHARSET))
    }

    override fun hashCode(): Int {
        val i = 31 * (stickerId.hashCode() )
        return (i + (updateTime xor (updateTime shr 32))).toInt()
    }

    override fun equals(other: Any?): Boolean {
        return other is StickerSignature && stickerId == other.stickerId && updateTime == other.updateTime
    }

}
