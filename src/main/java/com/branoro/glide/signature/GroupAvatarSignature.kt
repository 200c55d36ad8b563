/*
 * Extends the avatar signature for a team avatar by adding a second stored timestamp, keyed by the
 * current user's uid. That timestamp joins the digest, hashCode and equals only when the uid
 * appears in the team's member-account string. Because it uses the same preference store as team
 * ids, a uid and a team id with the same text share one entry.
 */
package com.branoro.glide.signature

import android.content.Context
import android.text.TextUtils
import com.bumptech.glide.load.Key
import java.security.MessageDigest

/**
 * 团队头像 签名
 */
class GroupAvatarSignature(context: Context, teamId: String,
                           private val topAccountArrStr: String?,
                           private val uid: String) : AvatarSignature(context, teamId) {
    private val foreignTimestamp: String

    init {
        // Runs after the parent constructor, so the shared store and the parent timestamp already
        // exist.
        foreignTimestamp = obtainTimestamp(uid)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        super.updateDiskCacheKey(messageDigest)
        // Related case: the digest holds id, team timestamp and uid timestamp; otherwise it is the
        // parent key unchanged.
        if (isRelateToMe()) {
            messageDigest.update(foreignTimestamp.toByteArray(Key.CHARSET))
        }
    }

    // 团队头像的成员账号中包含当前用户
    private fun isRelateToMe(): Boolean {
        // A null or empty member string, or an empty uid, always means unrelated.
        if (TextUtils.isEmpty(topAccountArrStr) || TextUtils.isEmpty(uid)) {
            return false
        }
        // This is a plain substring test, not a split on a separator: uid "12" also matches
        // "123,456".
        return if (topAccountArrStr!!.contains(uid)) {
            true
        } else false
    }

    override fun hashCode(): Int {
        return if (isRelateToMe()) {
            // Mixes in the uid timestamp with the same multiplier the parent uses, matching the
            // extra field that equals compares.
            super.hashCode() * 31 + foreignTimestamp.hashCode()
        } else super.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return if (other is GroupAvatarSignature) {
            // Only this object's relation flag is checked; the other object's flag is not
            // consulted.
            if (isRelateToMe()) {
                super.equals(other) && this.foreignTimestamp == other.foreignTimestamp
            } else {
                super.equals(other)
            }
        } else false
    }
}
