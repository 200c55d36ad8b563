/*
 * Adapter for the nested list inside a multi-entry message. The first entry uses a header layout
 * and the others a middle layout. Each row shows its title and, if the layout has an image view, a
 * picture loaded with Glide. Taps on such rows are passed to onClick with the tapped entry.
 * getItemCount and getItem read data directly, and replacing data does not notify the adapter
 * here.
 */
package com.branoro.serviceno.adapter.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.branoro.serviceno.R
import com.branoro.serviceno.info.ServiceMessageInfo
import com.branoro.serviceno.widget.SNCoverView

internal class SNMultiAdapter : RecyclerView.Adapter<SNMultiItemViewHolder>() {
    private val VIEW_TYPE_MULTI_HEADER = 1
    private val VIEW_TYPE_MULTI_ITEM = 2
    /**
     * Replaced as a whole by the caller; its size is the row count.
     */
    var data: List<ServiceMessageInfo> = mutableListOf()
    /**
     * Optional; when it is null, taps do nothing.
     */
    var onClick: ((view: View, info: ServiceMessageInfo) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SNMultiItemViewHolder {
        return if (viewType == VIEW_TYPE_MULTI_HEADER) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.sn_chat_multi_header_item, parent, false)
            SNMultiItemViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.sn_chat_multi_mid_item, parent, false)
            SNMultiItemViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * getItem indexes data directly, so position must lie within data's current size.
     */
    override fun onBindViewHolder(holder: SNMultiItemViewHolder, position: Int) {
        val item = getItem(position)
        item?.run {
            holder.itemView?.findViewById<TextView>(R.id.title)?.text = title
            // The divider is hidden first and shown again only for position 2 onwards, so a
            // recycled row never keeps a visible divider. Positions 0 and 1 stay without one.
            holder.itemView?.findViewById<View>(R.id.div)?.visibility = View.GONE
            if (position > 1) {
                holder.itemView?.findViewById<View>(R.id.div)?.visibility = View.VISIBLE
            }
            if (holder.itemView.findViewById<SNCoverView>(R.id.image) != null) {
                // The placeholder shows until the image loads, and dontAnimate skips the
                // transition when the image replaces it.
                Glide.with(holder.itemView.context)
                        .load(item.imgurlS)
                        .apply(RequestOptions().placeholder(R.drawable.sn_placeholder).dontAnimate())
                        .into(holder.itemView.findViewById<SNCoverView>(R.id.image))

                // The lambda captures this binding's item, so a recycled row reports its current
                // entry. Rows whose layout lacks the image view get no listener.
                holder.itemView.setOnClickListener { view ->
                    onClick?.invoke(view, item)
                }
            }
        }
    }

    private fun getItem(position: Int) = data[position]
    override fun getItemViewType(position: Int): Int {
        // Only position 0 gets the header layout.
        return if (position == 0) {
            VIEW_TYPE_MULTI_HEADER
        } else {
            VIEW_TYPE_MULTI_ITEM
        }
    }
}
