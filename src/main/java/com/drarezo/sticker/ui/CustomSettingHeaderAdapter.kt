/*
 * Supplies a RecyclerView with exactly one tile, inflated from the sticker item layout, that shows
 * a fixed settings icon with its name hidden; a tap calls whatever listener setOnClickListener
 * last stored.
 */
package com.drarezo.sticker.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drarezo.sticker.R

import kotlin.Unit

class CustomSettingHeaderAdapter : RecyclerView.Adapter<CustomSettingHeaderAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private var mOnClickListener: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sticker, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val padding = holder.itemView.context.resources.getDimensionPixelSize(R.dimen.mc_px_16)
        // Uses the same padding dimension that StickerAdapter applies to non-emoji tiles.
        holder.itemView.findViewById<ImageView>(R.id.sticker_image).setPadding(padding, padding, padding, padding)
        holder.itemView.findViewById<ImageView>(R.id.sticker_image).setImageResource(R.drawable.sticker_ic_custom_setting)
        holder.itemView.findViewById<TextView>(R.id.sticker_name).visibility = View.GONE

        // The lambda reads mOnClickListener at tap time, so a listener set or cleared after
        // binding still applies; with none set the tap does nothing.
        holder.itemView.setOnClickListener {
            mOnClickListener?.invoke()
        }

    }

    fun setOnClickListener(listener: (() -> Unit)?) {
        mOnClickListener = listener
    }

    override fun getItemCount(): Int {
        return 1
    }
}
