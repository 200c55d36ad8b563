/*
 * Base piece of a chat item that inflates a layout into a parent and then fills it from push data.
 * Call bind first, because itemView is lateinit and bindData in subclasses reads from it.
 */
package com.branoro.serviceno.adapter.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServiceMessageInfo
import com.branoro.serviceno.info.ServicePushInfo

open class ContentHolder {
    /**
     * With attachToRoot true, inflate returns the parent, not the new child, so itemView is the
     * parent ViewGroup and later lookups search all of it.
     */
    lateinit var itemView: View

    /**
     * Callbacks run with the tapped View as receiver; the second argument is the tapped
     * sub-message, or null for single-message items.
     */
    var onLongClick: (View.(ServicePushInfo, ServiceMessageInfo?) -> Unit)? = null

    var onClick: (View.(ServicePushInfo, ServiceMessageInfo?) -> Unit)? = null

    fun bind(parent: ViewGroup, @LayoutRes layout: Int): ContentHolder {
        this.itemView = LayoutInflater.from(parent.context).inflate(layout, parent, true)
        return this
    }

    internal open fun bindData(
        push: ServicePushInfo?,
        serviceInfo: ServiceInfo?,
        isHistory: Boolean
    ) {

    }
}
