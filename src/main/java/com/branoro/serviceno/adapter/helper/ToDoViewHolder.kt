package com.branoro.serviceno.adapter.helper

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.util.Linkify
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.drarezo.util.StringUtils
import com.drarezo.widget.link.McLinkMovementMethod
import com.branoro.serviceno.R
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServiceMessageInfo
import com.branoro.serviceno.info.ServicePushInfo
import com.branoro.serviceno.widget.CenterAlignImageSpan

/**
 * Binds a to-do card: a title with an unread dot, a linkified summary, and a click handler only
 * when the message can be opened.
 */
class ToDoViewHolder(itemView: View) : SNChatViewHolder(itemView) {
    override fun bindData(push: ServicePushInfo?, serviceInfo: ServiceInfo?, isHistory: Boolean) {
        super.bindData(push, serviceInfo, isHistory)
        var info: ServiceMessageInfo? = null
        // Only the first message of the current list is shown. An empty or missing list leaves
        // info null.
        push?.getCurrentMsgList(getLocal())?.iterator()?.let {
            // An empty message list is shown as a format error below
            if (it.hasNext()) {
                info = it.next()
            }
        }

        if (info != null) {
            // The unread dot is added only for unread pushes outside the history view.
            if (!push!!.isRead && !isHistory) {
                SpannableStringBuilder("unread").let {
                    val drawable = ContextCompat.getDrawable(itemView.context, R.drawable.sn_un_read_dot)
                    // The drawable needs bounds before it can be drawn inside a span.
                    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    val span = CenterAlignImageSpan(drawable)
                    it.append(" ")
                            .setSpan(span, 0, 6, 1)
                    it.append(info?.title)
                    itemView.findViewById<TextView>(R.id.title)?.text = it
                }
            } else {
                itemView.findViewById<TextView>(R.id.title)?.text = info?.title
            }
            // Visibility follows the message title alone, so an empty title hides the view even
            // when the dot was set.
            if (!TextUtils.isEmpty(info?.title)) {
                itemView.findViewById<TextView>(R.id.title)?.visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.title)?.visibility = View.GONE
            }
            itemView.findViewById<TextView>(R.id.summary)?.text = info?.summary
            // URLs, email addresses and phone numbers in the summary become tappable links.
            itemView.findViewById<TextView>(R.id.summary)?.autoLinkMask =
                    Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS
            itemView.findViewById<TextView>(R.id.summary)?.movementMethod = McLinkMovementMethod.getInstance()
            itemView.findViewById<TextView>(R.id.summary)?.setLinkTextColor(Color.parseColor("#3DA5FE"))
            if (!TextUtils.isEmpty(info?.summary)) {
                itemView.findViewById<TextView>(R.id.summary)?.visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.summary)?.visibility = View.GONE
            }
            StringUtils.setTextViewSpannableEllipsizeEnd(itemView.findViewById<TextView>(R.id.title))
            StringUtils.setTextViewSpannableEllipsizeEnd(itemView.findViewById<TextView>(R.id.summary))
        }
        // With no message, a format error is shown in the title and the summary is hidden.
        if (info == null) {
            itemView.findViewById<TextView>(R.id.title)?.setText(R.string.sn_chat_error_fotmat)
            itemView.findViewById<TextView>(R.id.summary)?.visibility = View.GONE
        }
        if (showJumpDetail(info, push)) {
            // Copied into a val so the click lambda keeps the message from this bind.
            val jumpInfo = info
            itemView.setOnClickListener { onClick?.invoke(itemView, push!!, jumpInfo) }
        } else {
            // Cleared otherwise so a listener from an earlier bind does not remain.
            itemView.setOnClickListener(null)
        }
    }

    /**
     * Returns true only when openType is 2 or 3. It also labels the detail button, or hides it
     * when there is no message, no source type, or openType is 0.
     */
    fun showJumpDetail(info: ServiceMessageInfo?, message: ServicePushInfo?): Boolean {
        var show = false
        val view = itemView.findViewById<TextView?>(R.id.btn_detail)
        if (info == null || message == null || TextUtils.isEmpty(message.sourceType) || info.openType == 0) {
            view?.visibility = View.GONE
            return show
        }
        show = info.openType != 1 && info.openType < 4 && (info.openType == 2 || info.openType == 3)
        if (!show) {
            // Types that cannot be opened lose the button's compound drawables.
            view?.setCompoundDrawables(null, null, null, null)
        }
        if (info.openType == 1) {
            // 仅 PC 订阅
            view?.setText(R.string.sn_only_pc)
        } else {
            view?.setText(R.string.service_read_all)
        }
        return show
    }
}
