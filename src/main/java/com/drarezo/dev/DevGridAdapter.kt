/*
 * Binds each DeveloperModeAction to a grid cell. It shows the action's text, attaches a
 * DevGridItemClickListener, and forces each cell to a square whose side is the screen width
 * divided by the column count.
 */
package com.drarezo.dev

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drarezo.util.ScreenUtils
import com.branoro.map.en.R
import com.branoro.model.DeveloperModeAction

class DevGridAdapter(var context: Context,
                     var data: List<DeveloperModeAction>,
                     var column: Int) : RecyclerView.Adapter<DevGridHolder>() {

    /**
     * Computed once at construction. For example, a 1080-pixel screen with 5 columns gives
     * 216-pixel cells, and integer division drops any remainder.
     */
    var columnWith = ScreenUtils.getScreenWidth(context) / column;

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DevGridHolder {
        return DevGridHolder(LayoutInflater.from(context).inflate(R.layout.view_dev_grid_item, parent, false))

    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun getItem(position: Int): DeveloperModeAction {
        return data[position]
    }

    override fun onBindViewHolder(holder: DevGridHolder, position: Int) {
        val item = getItem(position)
        val layoutParams = holder.itemView.layoutParams
        holder.textView?.apply {
            text = item.text
            setOnClickListener(DevGridItemClickListener(holder, item));
        }
        layoutParams?.apply {
            width = columnWith
            height = columnWith
            holder.itemView.layoutParams = this
        }
    }

}
