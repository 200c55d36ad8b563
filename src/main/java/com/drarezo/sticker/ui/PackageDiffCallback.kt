/*
 * Lets DiffUtil match sticker packages by id and treat one as changed only when seq, isUserAdd,
 * isDeprecated, name or lastUpdateTime differ; a change to any other field causes no rebind.
 */
package com.drarezo.sticker.ui

import androidx.recyclerview.widget.DiffUtil

import com.drarezo.sticker.model.StickerPackage

class PackageDiffCallback : DiffUtil.ItemCallback<StickerPackage>() {
    override fun areItemsTheSame(oldItem: StickerPackage, newItem: StickerPackage): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: StickerPackage, newItem: StickerPackage): Boolean {
        return oldItem.seq == newItem.seq
                && oldItem.isUserAdd == newItem.isUserAdd
                && oldItem.isDeprecated == newItem.isDeprecated
                && oldItem.name == newItem.name
                && oldItem.lastUpdateTime == newItem.lastUpdateTime
    }
}
