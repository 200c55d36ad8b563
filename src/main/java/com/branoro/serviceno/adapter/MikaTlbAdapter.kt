/*
 * Binds a list of JSON objects to plain TextView rows, one "key: value" line per object.
 */
package com.branoro.serviceno.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject

/**
 * The fields of a Mika answer card, one row each: "key: value".
 */
class MikaTlbAdapter(private val list: List<JSONObject>) : RecyclerView.Adapter<MikaTlbAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(text)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        // optString yields an empty string for a missing name, so an object without "key" or
        // "value" still shows a row, such as ": 5".
        holder.text.text = "${item.optString("key")}: ${item.optString("value")}"
    }
}
