/*
 * Renders an answer that has a title, a list of items shown in a nested RecyclerView, and a
 * confirm button. It reads the text and list fields of the answer data, hands the items to
 * MikaTlbAdapter, and routes the button to onClick. The button's look follows the push's read
 * flag.
 */
package com.branoro.serviceno.adapter.helper

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarezo.log.MLog
import com.branoro.serviceno.R
import com.branoro.serviceno.adapter.MikaTlbAdapter
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServicePushInfo
import com.branoro.serviceno.util.forEach
import org.json.JSONObject

class MikaTLBHolder : ContentHolder() {
    override fun bindData(push: ServicePushInfo?, serviceInfo: ServiceInfo?, isHistory: Boolean) {
        super.bindData(push, serviceInfo, isHistory)
        // Any failure during binding is logged through MLog instead of propagating to the
        // RecyclerView.
        try {
            val json = push?.serviceMikaInfo?.answerData
            json?.let {
                val title = it.optString("text")
                // If setting the title fails, the title and divider are hidden rather than left
                // stale from a reused view.
                try {
                    itemView.findViewById<TextView>(R.id.title).text = title
                    itemView.findViewById<TextView>(R.id.title).visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.div).visibility = View.VISIBLE
                } catch (e: Exception) {
                    itemView.findViewById<TextView>(R.id.title).visibility = View.GONE
                    itemView.findViewById<View>(R.id.div).visibility = View.GONE
                }

                val recyclerView = itemView.findViewById<RecyclerView>(R.id.content)
                // A fresh layout manager and adapter are set on every bind, so a recycled item
                // never keeps the previous push's rows.
                recyclerView.layoutManager = LinearLayoutManager(itemView.context)
                val list = arrayListOf<JSONObject>()
                // Collects the objects in the list array; a missing array leaves the list empty.
                it.optJSONArray("list")?.forEach<JSONObject>(JSONObject::class.java) {
                    list.add(it)
                }
                recyclerView.adapter = MikaTlbAdapter(list)

                itemView.findViewById<Button>(R.id.mika_btn_ok).setOnClickListener {
                    // push cannot be null here, because json was read from it.
                    onClick?.invoke(it, push!!, null)
                }

                // A read push gets the disabled-style background, and an unread one gets the
                // normal send background.
                if (push!!.isRead) {
                    itemView.findViewById<Button>(R.id.mika_btn_ok)
                        .setBackgroundResource(R.drawable.sn_chat_send_btn_unable)
                } else {
                    itemView.findViewById<Button>(R.id.mika_btn_ok)
                        .setBackgroundResource(R.drawable.sn_chat_send_btn)
                }
            }

        } catch (e: Exception) {
            MLog.e(e)
        }
    }
}
