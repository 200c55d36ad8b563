/*
 * Binds a content item of unrecognised type by running the base binding and then overwriting its
 * text view with a fixed unknown-type string.
 */
package com.branoro.serviceno.adapter.helper

import com.drarezo.widget.textview.McLinkTextView
import com.branoro.serviceno.R
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServicePushInfo

class UnknownHolder : ContentHolder() {
    override fun bindData(push: ServicePushInfo?, serviceInfo: ServiceInfo?, isHistory: Boolean) {
        super.bindData(push, serviceInfo, isHistory)
        itemView.findViewById<McLinkTextView?>(R.id.text)?.setText(R.string.sn_chat_un_known_type)
    }
}
