/*
 * Binds an article push to its card. The parent SNChatViewHolder binds first, then the first
 * message for getLocal() fills the title, the summary (hidden when empty) and the cover. Tap and
 * long press pass the view, the push and that message to onClick and onLongClick.
 */
package com.branoro.serviceno.adapter.helper

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.branoro.serviceno.R
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServiceMessageInfo
import com.branoro.serviceno.info.ServicePushInfo

/**
 * A single article card: its title, cover picture (the big one, else the small one) and summary;
 * a tap opens the article, a long press offers the row's menu.
 */
class SingleViewHolder(itemView: View) : SNChatViewHolder(itemView) {
    override fun bindData(push: ServicePushInfo?, serviceInfo: ServiceInfo?, isHistory: Boolean) {
        // The parent binds even when push is null or holds no message, and in those cases the card
        // keeps only what the parent set.
        super.bindData(push, serviceInfo, isHistory)
        push ?: return
        val info: ServiceMessageInfo = push.getCurrentMsgList(getLocal())?.firstOrNull() ?: return
        itemView.findViewById<TextView>(R.id.title)?.text = info.title
        itemView.findViewById<TextView>(R.id.summary)?.text = info.summary
        itemView.findViewById<TextView>(R.id.summary)?.visibility =
                if (TextUtils.isEmpty(info.summary)) View.GONE else View.VISIBLE
        itemView.findViewById<ImageView>(R.id.image)?.let {
            Glide.with(itemView.context)
                    .load(if (TextUtils.isEmpty(info.imgurlB)) info.imgurlS else info.imgurlB)
                    .apply(RequestOptions().placeholder(R.drawable.sn_placeholder))
                    .into(it)
        }
        // The listeners are set again on each bind, so a reused view reports this push; a null
        // onClick makes a tap do nothing.
        itemView.setOnClickListener { onClick?.invoke(it, push, info) }
        itemView.setOnLongClickListener {
            onLongClick?.invoke(it, push, info)
            // Returning true consumes the long press, even when onLongClick is null.
            true
        }
    }
}
