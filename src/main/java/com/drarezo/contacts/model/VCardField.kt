/*
 * Contract for one contact card row: sequence, layout, rendering, and flags for visibility and
 * base-list membership; clickability defaults to a boolean resource.
 */
package com.drarezo.contacts.model

import android.content.Context
import android.view.View
import com.branoro.map.en.R

interface VCardField {

    fun getSeq(): Int

    fun clickable(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.p_contacts_vcard_text_field_clickable)
    }

    fun layoutId(): Int

    fun render(view: View, position: Int)

    fun visible(): Boolean

    fun base(): Boolean

}
