package com.drarezo.sticker.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.drarezo.sticker.emojicon.Emoticon
import com.drarezo.sticker.model.Sticker
import com.drarezo.sticker.model.StickerImageRender

/**
 * Cells of the sticker panel: stickers are the same item by key and the same content while their
 * picture is unchanged; emoticons by their text and picture.
 */
class StickerDiffCallback : DiffUtil.ItemCallback<StickerImageRender>() {
    override fun areItemsTheSame(oldItem: StickerImageRender, newItem: StickerImageRender): Boolean {
        return if (oldItem is Sticker && newItem is Sticker) oldItem == newItem
        else oldItem.javaClass == newItem.javaClass && oldItem.value() == newItem.value()
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: StickerImageRender, newItem: StickerImageRender): Boolean {
        return if (oldItem is Sticker && newItem is Sticker) {
            oldItem.updateTime == newItem.updateTime && oldItem.content == newItem.content
                    && oldItem.smallPicUrl == newItem.smallPicUrl
        } else {
            oldItem is Emoticon && newItem is Emoticon && oldItem.res() == newItem.res()
        }
    }
}
