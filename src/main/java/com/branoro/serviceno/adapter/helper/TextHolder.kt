/*
 * Renders a text chat bubble. bindData colours the text and links by message direction, makes
 * links clickable, and sets the body as parsed HTML. getContent picks the localised body and is
 * open for subclasses to override.
 */
package com.branoro.serviceno.adapter.helper

import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.TextUtils

import com.drarezo.util.ResUtils
import com.drarezo.widget.link.McLinkMovementMethod
import com.drarezo.widget.textview.McLinkTextView
import com.branoro.serviceno.R
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServicePushInfo

import java.util.Locale

internal open class TextHolder : ContentHolder() {
    override fun bindData(push: ServicePushInfo?, serviceInfo: ServiceInfo?, isHistory: Boolean) {
        super.bindData(push, serviceInfo, isHistory)
        // A null push clears the text so a recycled bubble does not keep the previous message.
        if(push==null){
            itemView.findViewById<McLinkTextView>(R.id.text)?.text=""
        } else {
            itemView.findViewById<McLinkTextView>(R.id.text)?.setTextColor(if (push.isSend) Color.WHITE else Color.BLACK)
            itemView.findViewById<McLinkTextView>(R.id.text)?.movementMethod = McLinkMovementMethod.getInstance()
            val linkColor = ResUtils.getAttrColor(this@TextHolder.itemView.context, R.attr.colorPrimary)
            // Sent messages use white links to match their white text; received ones use the
            // theme's colorPrimary.
            itemView.findViewById<McLinkTextView>(R.id.text)?.setLinkColor(if (push.isSend) Color.WHITE else linkColor)
            itemView.findViewById<McLinkTextView>(R.id.text)?.setHighlightColor(Color.TRANSPARENT)
            // Newlines become <br> because HTML parsing would collapse raw line breaks. Double
            // quotes are turned into single quotes before parsing.
            val content = this@TextHolder.getContent(push).replace("\n", "<br>", false).replace("\"", "'", false)
            // API 24 and later use the flagged overload in legacy mode; older versions only have
            // the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                itemView.findViewById<McLinkTextView>(R.id.text)?.text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
            } else {
                itemView.findViewById<McLinkTextView>(R.id.text)?.text = Html.fromHtml(content)
            }
        }
    }

    open fun getContent(message: ServicePushInfo): String {
        val local = getLocal()
        // Locale equality compares language and country, so only ja_JP and en_US match. For
        // example, under ja_JP with an empty contentJp and a non-empty contentEn, contentEn is
        // returned; under en_GB, content is always returned.
        return if (local == Locale.JAPAN && !TextUtils.isEmpty(message.contentJp))
            message.contentJp
        else if ((local == Locale.JAPAN || local == Locale.US) && !TextUtils.isEmpty(message.contentEn))
            message.contentEn
        else message.content
    }

}
