/*
 * One entry in the share panel; equality and the hash use only iconRes, so entries with the same
 * icon but different names compare equal.
 */
package com.drarezo.share

import androidx.annotation.DrawableRes

/**
 * 分享面板中的操作项：图标资源与名称.
 *
 */
internal data class McShareAction(
    @DrawableRes
    val iconRes: Int,
    val name: String
) {

    override fun equals(other: Any?): Boolean {
        return other is McShareAction
                && iconRes == other.iconRes
    }

    override fun hashCode(): Int {
        return iconRes
    }
}
