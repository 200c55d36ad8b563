/*
 * Chat-room row holder that hands binding to an optional innerHolder. Setting the click callbacks
 * also pushes them into the current innerHolder.
 */
package com.branoro.serviceno.adapter.helper

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServiceMessageInfo
import com.branoro.serviceno.info.ServicePushInfo

/**
 * Description:sn chat room item viewholder
 *
 */
open class SNChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The callback setters copy only into the holder assigned at that moment, so assign
     * innerHolder before setting the callbacks.
     */
    var innerHolder: ContentHolder? = null

    var onLongClick: (View.(ServicePushInfo, ServiceMessageInfo?) -> Unit)? = null
        set(value) {
            field = value
            innerHolder?.onLongClick = value
        }

    var onClick: (View.(ServicePushInfo, ServiceMessageInfo?) -> Unit)? = null
        set(value) {
            field = value
            innerHolder?.onClick = value
        }

    open fun bindData(push: ServicePushInfo?, serviceInfo: ServiceInfo?, isHistory: Boolean) {
        // With no innerHolder, binding does nothing.
        innerHolder?.bindData(push, serviceInfo, isHistory)
    }
}
