/*
 * Binds a list of McShareAction items into item views showing an icon and a name. The icon is
 * wrapped in a ripple, and a click passes the holder and its action to the callback set through
 * setOnItemClickListener. Item width is adjusted to match the layout manager.
 */
package com.drarezo.share

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.branoro.map.en.R

internal class McShareAdapter(
    private var data: List<McShareAction>
) : RecyclerView.Adapter<McShareAdapter.ViewHolder>() {

    /**
     * While this is null, clicks on items do nothing.
     */
    private var mOnItemClickListener: ((ViewHolder, McShareAction) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_recycler_share_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val shareAction = data[position]
        // The ripple uses colour M03, with the action's icon as its content and no mask.
        holder.itemView.run {
            (findViewById<ImageView>(com.branoro.connect.R.id.icon)).setImageDrawable(
                RippleDrawable(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            com.branoro.wrap.R.color.M03
                        )
                    ), ContextCompat.getDrawable(context, shareAction.iconRes), null
                )
            )
            (findViewById<TextView>(com.branoro.connect.R.id.name)).text = shareAction.name
            // The listener is read when the click happens, so one set after binding still takes
            // effect.
            setOnClickListener {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener?.invoke(holder, shareAction)
                }
            }

            layoutParams?.let {
                it.run {
                    // This branch is checked first because GridLayoutManager.LayoutParams is a
                    // subclass of RecyclerView.LayoutParams. In a grid each item fills its span,
                    // while other RecyclerView layouts give the item WRAP_CONTENT width.
                    if (it is GridLayoutManager.LayoutParams) {
                        if (it.width != ViewGroup.MarginLayoutParams.MATCH_PARENT) {
                            it.width = ViewGroup.MarginLayoutParams.MATCH_PARENT
                        }
                    } else if (it is RecyclerView.LayoutParams) {
                        if (it.width != ViewGroup.MarginLayoutParams.WRAP_CONTENT) {
                            it.width = ViewGroup.MarginLayoutParams.WRAP_CONTENT
                        }
                    }
                }
            }
        }
    }

    fun setOnItemClickListener(block: ((ViewHolder, McShareAction) -> Unit)?) {
        mOnItemClickListener = block
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
