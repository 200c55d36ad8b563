/*
 * Builds a list row by inflating a shared frame and then the caller's item layout inside its
 * container. It also turns off the checkbox's toggle-on-click.
 */
package com.drarezo.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.drarezo.widget.McCheckBox
import com.branoro.map.en.R

class FavoritesHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView){
    constructor(parent: ViewGroup, itemResId: Int) : this(LayoutInflater.from(parent.context)
            .inflate(R.layout.p_favorites_recycler_item_favorites_list, parent, false)){
        // With attachToRoot set to true, the item layout becomes a child of the frame's container
        // view.
        LayoutInflater.from(parent.context).inflate(itemResId,itemView.findViewById<ConstraintLayout>(R.id.container),true)
        itemView.findViewById<McCheckBox>(R.id.checkbox).enableToggleOnClick(false)
    }


}
