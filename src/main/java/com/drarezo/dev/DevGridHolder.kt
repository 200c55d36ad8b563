/*
 * View holder that looks up the cell's TextView once at creation. textView stays null when the
 * layout lacks that id.
 */
package com.drarezo.dev

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branoro.map.en.R

class DevGridHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var textView: TextView? = null

    init {
        textView = itemView.findViewById<TextView>(R.id.textview)
    }
}
