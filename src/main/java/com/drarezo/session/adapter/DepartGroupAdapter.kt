/*
 * Lists department groups, showing each row's name, member count and at most one action. A row
 * with more than 3000 members shows a warning tip and no buttons. Otherwise it shows "view" when a
 * group already exists for the department, and "create" when it does not. Button taps go to the
 * OnActionClickListener with the clicked view, the holder and the row's item. setData swaps in a
 * new list and redraws every row.
 */
package com.drarezo.session.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarezo.im.model.DepartmentGroup
import com.branoro.map.en.R

class DepartGroupAdapter : RecyclerView.Adapter<DepartGroupAdapter.ViewHolder>() {

    /**
     * setData stores the caller's list itself, so the adapter reads whatever that list holds at
     * bind time.
     */
    private var data: List<DepartmentGroup> = mutableListOf()
    /**
     * Optional; when it is null, button taps do nothing.
     */
    private var mOnActionClickListener: OnActionClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_department_group_item, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val departItem = data[position]
        holder.name.text = departItem.deptName
        val string = holder.itemView.context.getString(R.string.group_num)
        // Fills the group_num format string with the department's member count.
        holder.size.text = String.format(string, departItem.deptMemberCount)
        // More than 3000 members (3000 itself is still within the limit) shows the warning tip.
        // Both buttons are hidden when the warning tip is shown.
        if (departItem.deptMemberCount.toInt() > 3000) {
            holder.tip.visibility = View.VISIBLE
            holder.btnCreate.visibility = View.GONE
            holder.btnView.visibility = View.GONE
        } else {
            holder.tip.visibility = View.GONE
            // The flag picks exactly one of the two buttons, so a row never shows both.
            if (departItem.isExistGroup) {
                holder.btnCreate.visibility = View.GONE
                holder.btnView.visibility = View.VISIBLE
            } else {
                holder.btnCreate.visibility = View.VISIBLE
                holder.btnView.visibility = View.GONE
            }
        }

        // Listeners are set again on every bind so a recycled holder reports the item it now
        // shows, not an earlier one.
        holder.btnCreate.setOnClickListener {
            mOnActionClickListener?.let { listener -> listener.onCreateClick(it, holder, departItem) }
        }
        holder.btnView.setOnClickListener {
            mOnActionClickListener?.let { listener -> listener.onViewClick(it, holder, departItem) }
        }
    }

    /**
     * Looks up the five row views once per holder so each bind only sets text, visibility and
     * listeners.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView
        var size: TextView
        var tip: TextView
        var btnCreate: Button
        var btnView: Button

        init {
            this.name = itemView.findViewById(R.id.depart_name)
            this.size = itemView.findViewById(R.id.depart_size)
            this.tip = itemView.findViewById(R.id.over_tip)
            btnCreate = itemView.findViewById(R.id.btn_create)
            btnView = itemView.findViewById(R.id.btn_view)
        }
    }

    /**
     * Both callbacks get the tapped button, its holder and the department item.
     */
    interface OnActionClickListener {
        fun onCreateClick(view: View, holder: ViewHolder, item: DepartmentGroup)

        fun onViewClick(view: View, holder: ViewHolder, item: DepartmentGroup)
    }

    fun setData(list: List<DepartmentGroup>) {
        this.data = list
        // Without a diff every row is rebound, including its visibility rules and click listeners.
        notifyDataSetChanged()
    }

    fun setOnActionClickListener(listener: OnActionClickListener) {
        this.mOnActionClickListener = listener
    }

}
