/*
 * Builds a merge-message row the same way FavoritesHolder builds its rows, using a different frame
 * layout and without any checkbox setup.
 */
package com.drarezo.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.branoro.map.en.R

class MergeMsgHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView){
    constructor(parent: ViewGroup, itemResId: Int) : this(LayoutInflater.from(parent.context)
            .inflate(R.layout.p_favorites_recycler_item_merge_msg_list, parent, false)){

        // Inflates the caller's item layout straight into the frame's container view.
        LayoutInflater.from(parent.context).inflate(itemResId,itemView.findViewById<ConstraintLayout>(R.id.container),true)
    }
}
