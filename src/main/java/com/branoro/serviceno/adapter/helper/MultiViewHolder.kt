/*
 * Shows a push holding several messages as a nested vertical list driven by SNMultiAdapter. A tap
 * on any nested message reaches onClick together with that message. An optional RecycledViewPool
 * passed in at construction lets nested lists share their views.
 */
package com.branoro.serviceno.adapter.helper

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branoro.serviceno.R
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServiceMessageInfo
import com.branoro.serviceno.info.ServicePushInfo

class MultiViewHolder : SNChatViewHolder {

    constructor(itemView: View) : super(itemView)
    constructor(itemView: View, pool: RecyclerView.RecycledViewPool?) : this(itemView) {
        this.pool = pool
    }

    var pool: RecyclerView.RecycledViewPool? = null

    override fun bindData(push: ServicePushInfo?, serviceInfo: ServiceInfo?, isHistory: Boolean) {
        super.bindData(push, serviceInfo, isHistory)
        // Pushes without a message collection bind nothing further.
        push?.msgCollection ?: return
        val adapter = SNMultiAdapter()
        // Passes the tapped nested message as the second argument, unlike single-message holders,
        // which pass null.
        adapter.onClick = { v, it ->
            onClick?.invoke(v, push, it)
        }
        // plus builds a new list, so the adapter does not share the push's collection.
        adapter.data = arrayListOf<ServiceMessageInfo>().plus(push.msgCollection)
        itemView.findViewById<RecyclerView>(R.id.mult_listview).adapter = adapter
        val layoutManager = LinearLayoutManager(itemView.context)
        pool?.run {
            // Lets the children go back to the shared pool when the nested list is detached, so
            // other items can reuse them.
            layoutManager.recycleChildrenOnDetach = true
            itemView.findViewById<RecyclerView>(R.id.mult_listview)
                    .setRecycledViewPool(pool!!)
        }
        itemView.findViewById<RecyclerView>(R.id.mult_listview).layoutManager = layoutManager

    }

}
