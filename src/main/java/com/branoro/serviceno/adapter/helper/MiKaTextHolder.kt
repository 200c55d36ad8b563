/*
 * Builds display text from the answer data of a push's serviceMikaInfo, for use by the text
 * holder. A missing answer gives an empty string.
 */
package com.branoro.serviceno.adapter.helper

import com.branoro.serviceno.info.ServicePushInfo
import com.branoro.serviceno.util.forEach
import org.json.JSONObject

internal class MiKaTextHolder : TextHolder() {

    override fun getContent(message: ServicePushInfo): String {
        // Example: text "Hi", type "TL", one list item titled "A" and one button titled "B" gives
        // "Hi\n- A\n- B". Any other type returns text alone.
        return message.serviceMikaInfo?.answerData?.let { json ->

            var text: String = json.optString("text")

            when (json.optString("type")) {
                "TL" -> {
                    // "TL" answers append the titles of their list items and buttons
                    json.optJSONArray("list")?.forEach<JSONObject>(JSONObject::class.java) {
                        text += "\n- ${it.optString("title")}"
                    }
                    json.optJSONArray("buttons")?.forEach<JSONObject>(JSONObject::class.java) {
                        text += "\n- ${it.optString("title")}"
                    }
                }
                else -> {
                }
            }
            text

        } ?: ""
    }
}
