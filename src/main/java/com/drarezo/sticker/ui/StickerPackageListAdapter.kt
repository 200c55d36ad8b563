/*
 * Shows sticker packages in a RecyclerView and switches each row's controls between adding,
 * removing and dragging. ListAdapter diffs submitted lists with PackageDiffCallback.
 * onBindViewHolder fills the text and icon, wires the buttons to the click listener and sets every
 * control's visibility from the current mode. setProgress changes a bound row's views directly
 * without touching the data, while setting mode rebinds all rows. The ItemTouchHelperAdapter
 * methods edit a copy of the list and submit it, so reorders and removals go through the same
 * asynchronous diff.
 */
package com.drarezo.sticker.ui

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drarezo.sticker.R
import com.drarezo.sticker.model.StickerPackage

/**
 * Any other value binds like MODE_SORT, because onBindViewHolder treats every value but these two
 * as its drag-handle branch.
 */
const val MODE_ADD = 0
const val MODE_DELETE = 1
const val MODE_SORT = 2

class StickerPackageListAdapter :
    ListAdapter<StickerPackage, StickerPackageListAdapter.PackageListViewHolder>(
        PackageDiffCallback()
    ),
    ItemTouchHelperAdapter {

    // 0: add buttons, 1: remove buttons, otherwise drag handles
    private var mMode: Int = MODE_ADD

    inner class PackageListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Every call site uses ?., so taps do nothing until a listener is set.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageListViewHolder {
        return PackageListViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_package, parent, false)
        )
    }

    override fun onBindViewHolder(holder: PackageListViewHolder, position: Int) {
        val item = getItem(position)
        holder.itemView.apply {
            findViewById<TextView>(R.id.name).text = item.getDisplayName(context)
            findViewById<TextView>(R.id.description).text = item.getSummary(context)
            // Loading into the ImageView replaces any request a recycled row still had, and the
            // placeholder shows until the picture arrives.
            Glide.with(holder.itemView)
                .load(item.bigPicUrl)
                .placeholder(R.drawable.sticker_ic_default_package)
                .into(findViewById<ImageView>(R.id.icon))
            // Returning true consumes every event on the handle. Only ACTION_DOWN is forwarded, so
            // a drag can begin at the first touch.
            findViewById<ImageView>(R.id.handle).setOnTouchListener { v, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        mOnItemClickListener?.onHandleTouch(holder)
                    }
                    else -> {
                    }
                }
                true
            }
            // Listeners are set again on each bind so they capture this row's current item. The
            // holder is passed along so setProgress can target the row.
            findViewById<TextView>(R.id.add_btn).setOnClickListener {
                mOnItemClickListener?.onAddButtonClick(holder, item)
            }
            findViewById<TextView>(R.id.remove_btn).setOnClickListener {
                mOnItemClickListener?.onRemoveButtonClick(holder, item)
            }

            // Each branch sets all five views, because a recycled row keeps the visibility left by
            // its previous binding.
            when (mMode) {
                MODE_ADD -> {
                    // A package already added by the user shows the label in place of the add
                    // button.
                    if (item.isUserAdd) {
                        findViewById<TextView>(R.id.add_btn).visibility = View.GONE
                        findViewById<TextView>(R.id.label).visibility = View.VISIBLE
                        findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.add_btn).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.label).visibility = View.GONE
                        findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    }
                    findViewById<TextView>(R.id.remove_btn).visibility = View.GONE
                    findViewById<ImageView>(R.id.handle).visibility = View.GONE
                }
                MODE_DELETE -> {
                    findViewById<TextView>(R.id.add_btn).visibility = View.GONE
                    findViewById<TextView>(R.id.remove_btn).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.label).visibility = View.GONE
                    findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    findViewById<ImageView>(R.id.handle).visibility = View.GONE
                }
                else -> {
                    findViewById<TextView>(R.id.add_btn).visibility = View.GONE
                    findViewById<TextView>(R.id.remove_btn).visibility = View.GONE
                    findViewById<TextView>(R.id.label).visibility = View.GONE
                    findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    findViewById<ImageView>(R.id.handle).visibility = View.VISIBLE
                }
            }
        }
    }


    // -1 restores the add button, 100 shows the label, other values show the progress bar
    fun setProgress(holder: RecyclerView.ViewHolder, progress: Int) {
        // Example: 45 sets the bar to 45 and hides the add button and label. This state is not
        // stored, so any rebind restores the row from mode and isUserAdd with the bar hidden.
        holder.itemView.apply {
            when (progress) {
                -1 -> {
                    // Resets the bar so a later download starts from empty instead of its last
                    // value.
                    findViewById<ProgressBar>(R.id.progress).progress = 0
                    findViewById<TextView>(R.id.add_btn).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.label).visibility = View.GONE
                    findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                }
                100 -> {
                    findViewById<ProgressBar>(R.id.progress).progress = 0
                    findViewById<TextView>(R.id.add_btn).visibility = View.GONE
                    findViewById<TextView>(R.id.label).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                }
                else -> {
                    findViewById<ProgressBar>(R.id.progress).progress = progress
                    findViewById<TextView>(R.id.add_btn).visibility = View.GONE
                    findViewById<TextView>(R.id.label).visibility = View.GONE
                    findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                }
            }
        }
    }



    var mode: Int
        get() = mMode
        set(mode) {
        mMode = mode
        // Every row's controls depend on the mode, so all rows are rebound, even when the same
        // mode is set again.
        notifyDataSetChanged()
    }


    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onAddButtonClick(holder: RecyclerView.ViewHolder, stickerPackage: StickerPackage)
        fun onRemoveButtonClick(holder: RecyclerView.ViewHolder, stickerPackage: StickerPackage)
        fun onHandleTouch(holder: RecyclerView.ViewHolder)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // currentList is read-only, so the move is made on a copy. Example: [A,B,C] from 0 to 2:
        // removeAt(0) leaves [B,C], then add(2, A) gives [B,C,A]. Positions outside the list
        // throw.
        val list = currentList.toMutableList()
        list.add(
            toPosition,
            list.removeAt(fromPosition)
        )
        // The diff runs asynchronously, so currentList shows the move only after it finishes. The
        // method always reports the move as accepted.
        submitList(list)
        return true
    }

    override fun onItemDismiss(position: Int) {
        val list = currentList.toMutableList()
        // A position outside the list throws IndexOutOfBoundsException.
        list.removeAt(position)
        submitList(list)
    }
}
