/*
 * Diffs the sticker sort list. Items match by Sticker.equals, which compares (id, packageId). A
 * matched row redraws when its seq, updateTime or smallPicUrl changes.
 */
package com.drarezo.sticker.ui

import androidx.recyclerview.widget.DiffUtil
import com.drarezo.sticker.model.Sticker

class StickerSortDiffCallback : DiffUtil.ItemCallback<Sticker>() {
    override fun areItemsTheSame(oldItem: Sticker, newItem: Sticker): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Sticker, newItem: Sticker): Boolean {
        return oldItem.seq == newItem.seq && oldItem.updateTime == newItem.updateTime
                && oldItem.smallPicUrl == newItem.smallPicUrl
    }
}
