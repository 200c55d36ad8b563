/*
 * Shows a labelled text value as a vCard row. A tap opens an action sheet whose only option copies
 * the value. The tap is wired only when clickable allows it and the value is non-empty. Subclasses
 * may override showSheet to offer other actions.
 */
package com.drarezo.contacts.model

import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.drarezo.util.PhoneUtils
import com.drarezo.util.ToastUtils
import com.drarezo.widget.dialog.McActionSheet
import com.branoro.map.en.R

abstract class VCardTxtField(
    val base: Boolean,
    val keyRes: Int,
    val value: String?
) : VCardField {

    open fun showSheet(it: View) {
        val adapter = McActionSheet.ListAdapter(
            *arrayOf(
                it.context.getString(R.string.p_contacts_vcard_sheet_copy)
            )
        )
        adapter.setOnItemClickListener(object : McActionSheet.OnItemClickListener<String> {
            override fun onItemClick(sheet: McActionSheet, holder: McActionSheet.ItemHolder, item: String) {
                // The adapter holds a single item, so any click copies; unlike the phone sheets,
                // this sheet is not dismissed here.
                PhoneUtils.copy(it.context, value)
                ToastUtils.showShort(it.context, R.string.vcard_copy_success)
            }
        })
        val sheet = McActionSheet.Builder()
            .setAdapter(adapter)
            .build()
        // The cast throws if the hosting context is not a FragmentActivity.
        sheet.show((it.context as FragmentActivity).supportFragmentManager)
    }

    override fun render(view: View, position: Int) {
        view.findViewById<TextView>(R.id.key).text = view.context.getString(keyRes)
        view.findViewById<TextView>(R.id.value).text = value
        if (clickable(view.context)) {
            view.setOnClickListener {
                // Null or empty values open no sheet, so nothing empty is copied.
                if (!value.isNullOrEmpty()) {
                    showSheet(it)
                }
            }
        }
    }

    override fun base(): Boolean = base

    override fun layoutId(): Int = R.layout.item_vcard_txt
}
