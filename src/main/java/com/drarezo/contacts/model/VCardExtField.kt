/*
 * Renders a configurable key/value row into the shared text item layout, choosing how the value is
 * shown by category. Category 2 replaces the shown value with the entry under the field code in
 * the user's extras JSON; category 3 shows a click prompt that opens the value as a web page with
 * the user's empId appended; other categories show the plain value. Since a view can be rendered
 * again, render first restores the saved text color and clears the click listener before applying
 * category styling.
 */
package com.drarezo.contacts.model

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.branoro.commonui.type.From
import com.branoro.commonui.util.WebHelper
import com.branoro.map.en.R
import com.branoro.model.OrganizationUser
import org.json.JSONException
import org.json.JSONObject

abstract class VCardExtField(
    val category: Int,
    val name: String,
    val value: String?,
    val code: String?,
    val user: OrganizationUser
) : VCardField {

    override fun clickable(context: Context): Boolean {
        return super.clickable(context)
    }

    override fun layoutId(): Int {
        return R.layout.item_vcard_txt
    }

    override fun render(view: View, position: Int) {
        view.findViewById<TextView>(R.id.key).text = name
        view.findViewById<TextView>(com.branoro.wrap.R.id.value).text = value
        val valueView = view.findViewById<TextView>(com.branoro.wrap.R.id.value)
        (valueView.getTag(com.branoro.wrap.R.id.value) as? ColorStateList)?.let { valueView.setTextColor(it) }
        view.setOnClickListener(null)

        when (category) {
            // Value is read from the user's extras JSON by field code
            2 -> {
                val ext = user.extras
                try {
                    if (!TextUtils.isEmpty(ext)) {
                        // When the key is absent the configured value stays shown.
                        val value = JSONObject(ext).optString(code)
                        if (!TextUtils.isEmpty(value)) {
                            view.findViewById<TextView>(com.branoro.wrap.R.id.value).text = value
                        }
                    }
                } catch (e: JSONException) {
                    // Malformed extras JSON is only logged, leaving the configured value.
                    e.printStackTrace()
                }

            }
            // Value is a link opened with the user's employee id
            3 -> {
                if (!TextUtils.isEmpty(value)) {
                    view.findViewById<TextView>(com.branoro.wrap.R.id.value).text =
                        view.context.getString(R.string.label_click_to_view)
                    // Saves the default colors only once, so a second render does not store blue
                    // as the original.
                    if (valueView.getTag(com.branoro.wrap.R.id.value) == null) {
                        valueView.setTag(com.branoro.wrap.R.id.value, valueView.textColors)
                    }
                    view.findViewById<TextView>(com.branoro.wrap.R.id.value)
                        .setTextColor(Color.BLUE)
                    view.setOnClickListener {
                        var url = value!!
                        // A value without "?" gets "?empId=" plus the id, while one with a query
                        // already gets "&empId=" instead.
                        url = if (url.contains("?")) {
                            url + "&empId=" + user.empId
                        } else {
                            url + "?empId=" + user.empId
                        }
                        WebHelper.intent(view.context).url(url).from(From.WEB).start()
                    }
                }
            }
            else -> {
                view.setOnClickListener(null)
            }
        }
    }

    /**
     * Extension rows never appear in the base list.
     */
    override fun base(): Boolean {
        return false
    }
}
