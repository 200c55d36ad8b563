/*
 * Shows stickers in a grid with optional checkboxes and keeps the user's selection in an
 * insertion-ordered set. A full bind renders the image and wires the click handlers. A partial
 * bind, sent with a payload when select mode or the selection changes, only refreshes each
 * checkbox's checked state and visibility. A listener hears of each toggle, with the whole current
 * set, and of clearing.
 */
package com.drarezo.sticker.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.drarezo.sticker.R
import com.drarezo.sticker.core.StickerCore
import com.drarezo.sticker.model.Sticker
import com.drarezo.widget.McCheckBox

class StickerSortAdapter : ListAdapter<Sticker, StickerSortAdapter.StickerSortHolder>(StickerSortDiffCallback()) {

    /**
     * Holds the checked stickers in the order they were checked; membership uses Sticker's
     * equality.
     */
    private val mCheckSet = linkedSetOf<Sticker>()
    private var mEnableSelect = false
    private var mOnItemCheckChangeListener: OnItemCheckChangeListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerSortHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sticker_sort, parent, false)
        return StickerSortHolder(view)
    }

    /**
     * A non-empty payload means only selection state changed, so the image is not rendered again.
     */
    override fun onBindViewHolder(holder: StickerSortHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val item = getItem(position)

            holder.itemView.findViewById<McCheckBox>(R.id.check).isChecked = mCheckSet.contains(item)
            holder.itemView.findViewById<McCheckBox>(R.id.check).visibility = if (mEnableSelect) View.VISIBLE else View.GONE
        }
    }

    override fun onBindViewHolder(holder: StickerSortHolder, position: Int) {
        val item = getItem(position)

        StickerCore.render(holder.itemView.findViewById(R.id.image), item)
        holder.itemView.findViewById<McCheckBox>(R.id.check).isChecked = mCheckSet.contains(item)
        // The listener gets !isCheck, which is the new state; for example, tapping an unchecked
        // item adds it and reports true.
        holder.itemView.findViewById<McCheckBox>(R.id.check).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val isCheck = mCheckSet.contains(item)
                if (isCheck) {
                    mCheckSet.remove(item)
                } else {
                    mCheckSet.add(item)
                }
                mOnItemCheckChangeListener?.onItemChecked(holder, mCheckSet, !isCheck)
            }

        })

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Outside select mode a row tap does nothing. Inside it, the tap goes through the
                // checkbox, so both paths share one toggle.
                if (mEnableSelect) {
                    holder.itemView.findViewById<McCheckBox>(R.id.check).performClick()
                }
            }

        })

        holder.itemView.findViewById<McCheckBox>(R.id.check).visibility = if (mEnableSelect) View.VISIBLE else View.GONE
    }

    inner class StickerSortHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setOnItemCheckChangeListener(listener: OnItemCheckChangeListener?) {
        mOnItemCheckChangeListener = listener
    }

    var isEnableSelect: Boolean
        get() = mEnableSelect
        set(enable) {
        mEnableSelect = enable
        // Passing true as the payload sends every row through the partial bind above.
        notifyItemRangeChanged(0, itemCount, true)
    }


    /**
     * Returns a new list each time, so callers cannot change the adapter's selection through it.
     */
    val checkSet get() = mCheckSet.toMutableList()

    fun clearSelect() {
        mCheckSet.clear()
        notifyItemRangeChanged(0, itemCount, true)
        mOnItemCheckChangeListener?.onClear()
    }


    interface OnItemCheckChangeListener {
        fun onItemChecked(holder: StickerSortHolder, checkSet: Set<Sticker>, isCheck: Boolean)
        fun onClear()
    }

}
