/*
 * Shows the stickers or emojis of one package in a RecyclerView through ListAdapter, diffing with
 * StickerDiffCallback. Binding picks the label and image by the item's type, and forwards taps and
 * long presses to the listeners. As a StickerItemTouch.Callback, it shows a StickerPopupWindow
 * preview of the touched item on long press and as the finger moves, and dismisses it on cancel.
 * It keeps only one popup at a time.
 */
package com.drarezo.sticker.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.drarezo.sticker.R
import com.drarezo.sticker.core.StickerCore
import com.drarezo.sticker.emojicon.EmojiconHandler
import com.drarezo.sticker.emojicon.Emoticon
import com.drarezo.sticker.emojicon.emoji.Emojicon
import com.drarezo.sticker.model.Sticker
import com.drarezo.sticker.model.StickerImageRender

/**
 * 表情列表的Adapter
 */
open class StickerAdapter<T : StickerImageRender>(
    private val packageId: String
) : ListAdapter<T, StickerAdapter.StickerViewHolder>(StickerDiffCallback() as DiffUtil.ItemCallback<T>), StickerItemTouch.Callback {

    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnItemLongClickListener: OnItemLongClickListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sticker, parent, false)
        return StickerViewHolder(view)
    }

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        val stickerImageRender = getItem(position)
        if (stickerImageRender is Emojicon || stickerImageRender is EmojiconHandler.QQFace) {
            holder.itemView.findViewById<TextView>(R.id.sticker_name).visibility = View.GONE
        } else {
            val padding = holder.itemView.context.resources.getDimensionPixelSize(R.dimen.mc_px_16)
            // Padding is set only when it differs, sparing a layout pass on each rebind.
            if (holder.itemView.findViewById<ImageView>(R.id.sticker_image).paddingLeft != padding) {
                holder.itemView.findViewById<ImageView>(R.id.sticker_image)
                    .setPadding(padding, padding, padding, padding)
            }

            // Stickers show their display name resolved with the context; other items show
            // value(). Package "-1" hides the label.
            holder.itemView.findViewById<TextView>(R.id.sticker_name).text =
                if (stickerImageRender is Sticker) stickerImageRender.getDisplayName(holder.itemView.context) else stickerImageRender.value()
            if (packageId == "-1") {
                holder.itemView.findViewById<TextView>(R.id.sticker_name).visibility = View.GONE
            } else {
                holder.itemView.findViewById<TextView>(R.id.sticker_name).visibility = View.VISIBLE
            }
        }

        // Emoticons draw from a resource id; any other item must be a Sticker, or the cast throws,
        // and is drawn through StickerCore with showBigPic cleared.
        if (stickerImageRender is Emoticon) {
            holder.itemView.findViewById<ImageView>(R.id.sticker_image)
                .setImageResource(stickerImageRender.res())
        } else {
            val imageView = holder.itemView.findViewById<ImageView>(R.id.sticker_image)
            (stickerImageRender as Sticker).showBigPic = false
            StickerCore.renderAsBitmap(imageView, stickerImageRender)
        }

        // Both listeners capture the item bound now; rebinding the holder replaces them.
        holder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(stickerImageRender)
        }

        holder.itemView.setOnLongClickListener() {
            // Without a long-click listener this returns false, leaving the event unconsumed.
            mOnItemLongClickListener?.onItemLongClick(stickerImageRender, holder) ?: false
        }
    }

    class StickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private var popupWindow: StickerPopupWindow? = null

    /**
     * Only sticker holders at full opacity take part in touch handling.
     */
    override fun isEnable(viewHolder: RecyclerView.ViewHolder): Boolean {
        return if (viewHolder is StickerViewHolder && viewHolder.itemView.alpha == 1f) {
            return true
        } else {
            false
        }
    }

    /**
     * Any open popup is dismissed before the new one is shown, so at most one is visible.
     */
    override fun onLongPress(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        onCancel(null)
        showStickerPopUp(recyclerView, viewHolder)
    }

    /**
     * Called as the touch moves between items; a null holder only dismisses the popup.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder?) {
        onCancel(null)
        if (viewHolder != null) {
            showStickerPopUp(recyclerView, viewHolder)
        }
    }

    private fun showStickerPopUp(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // When the RecyclerView's adapter holds more items than this one, the extra items are
        // taken to sit in front and are subtracted. For example, 11 items in all with 10 here
        // turns adapter position 3 into item 2.
        val recyclerViewItemCount = recyclerView.adapter?.itemCount ?: itemCount
        val adapterCount = itemCount
        val currentItem = getItem(viewHolder.adapterPosition - (recyclerViewItemCount - adapterCount))
        popupWindow = StickerPopupWindow().show(viewHolder.itemView.findViewById<ImageView>(R.id.sticker_image), currentItem)
    }

    interface OnItemClickListener {
        fun <T> onItemClick(item: T)
    }

    interface OnItemLongClickListener {
        fun <T> onItemLongClick(item: T, viewHolder: RecyclerView.ViewHolder): Boolean
    }

    /**
     * Dismisses and forgets the popup whatever holder is given, and does nothing when none is
     * open.
     */
    override fun onCancel(viewHolder: RecyclerView.ViewHolder?) {
        popupWindow?.dismiss()
        popupWindow = null
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        mOnItemLongClickListener = listener
    }
}
