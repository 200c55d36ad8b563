/*
 * Shows a labelled phone number as a vCard row and attaches action sheets to it. render sets the
 * label and number, and appends the province and city when the number begins with the area code
 * from extInfo. It wires the save button to showSaveSheet, and wires a row tap to showCallSheet
 * when clickable allows it. The call sheet offers dial, SMS, save and copy, and its save option
 * reuses showSaveSheet. Both sheets cast the view's context to FragmentActivity, so the row must
 * be hosted in one.
 */
package com.drarezo.contacts.model

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.drarezo.base.BaseActivity
import com.drarezo.util.PhoneUtils
import com.drarezo.util.ToastUtils
import com.drarezo.widget.dialog.McActionSheet
import com.branoro.bean.ContactBean
import com.branoro.map.en.R
import com.branoro.model.OrganizationUser
import com.branoro.model.VCardExtInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
abstract class VCardPhoneField(
    val base: Boolean,
    val keyRes: Int,
    val phone: String?,
    val extInfo: VCardExtInfo?,
    val user: OrganizationUser
) :
    VCardField {

    override fun render(view: View, position: Int) {
        view.findViewById<TextView>(R.id.key).text = view.context.getString(keyRes)
        view.findViewById<TextView>(R.id.value).text = phone
        // Append province and city when the number starts with the area code
        val province = extInfo?.phoneArea?.number?.toString()
        if (province != null && phone != null && phone.startsWith(province)) {
            // apply runs only when a province name exists, so a number with a matching code but no
            // province keeps its plain text.
            extInfo?.phoneArea?.province?.apply {
                view.findViewById<TextView>(R.id.value).text =
                    "$phone  ${extInfo?.phoneArea?.province} -  ${extInfo?.phoneArea?.city}"
            }
        }
        // The save button works whether or not the row is clickable.
        view.findViewById<View>(R.id.btn_save).setOnClickListener {
            showSaveSheet(it, user, phone)
        }
        // A row tap does nothing with a null or empty number, so the sheet never opens without
        // something to dial.
        if (clickable(view.context)) {
            view.setOnClickListener {
                if (!phone.isNullOrEmpty()) {
                    showCallSheet(it, user, phone)
                }
            }
        }
    }

    private fun showCallSheet(view: View, user: OrganizationUser, phoneNumber: String?) {
        val adapter = McActionSheet.ListAdapter(
            *arrayOf(
                view.context.getString(R.string.p_contacts_vcard_sheet_call) + phone,
                view.context.getString(R.string.p_contacts_vcard_sheet_send_sms),
                view.context.getString(R.string.p_contacts_vcard_sheet_save_phone),
                view.context.getString(R.string.p_contacts_vcard_sheet_copy)
            )
        )
        adapter.setOnItemClickListener(object : McActionSheet.OnItemClickListener<String> {
            override fun onItemClick(sheet: McActionSheet, holder: McActionSheet.ItemHolder, item: String) {
                // The sheet is dismissed before the chosen action, so a second sheet or an
                // external app opens over a closed one.
                sheet.dismiss()
                // Positions follow the label array order above, so reordering the labels means
                // reordering these branches.
                when(holder.adapterPosition){
                    0 -> {
                        val intent = Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse("tel:$phoneNumber")
                        )
                        // The new-task flag lets startActivity work from a context that is not an
                        // Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        view.context.startActivity(intent)
                    }
                    1 -> {
                        // If no app handles smsto, the exception is caught and a toast is shown
                        // instead of crashing.
                        try {
                            val smsIntent = Intent(
                                Intent.ACTION_SENDTO,
                                Uri.parse("smsto:" + user.mobile)
                            )
                            smsIntent.putExtra("sms_body", "")
                            view.context.startActivity(smsIntent)
                        } catch (e: Exception) {
                            ToastUtils.showShort(view.context, R.string.no_support_sms)
                        }

                    }
                    2 -> {
                        showSaveSheet(view, user, phoneNumber)
                    }
                    3 -> {
                        PhoneUtils.copy(view.context, phoneNumber)
                        ToastUtils.showShort(view.context, R.string.vcard_copy_success)
                    }
                }
            }
        })
        val sheet = McActionSheet.Builder()
            .setAdapter(adapter)
            .build()
        // The cast throws if the view's context is not a FragmentActivity.
        sheet.show((view.context as FragmentActivity).supportFragmentManager)
    }

    fun showSaveSheet(it: View, user: OrganizationUser, phoneNumber: String?) {
        val adapter = McActionSheet.ListAdapter(
            *arrayOf(
                it.context.getString(R.string.p_contacts_vcard_sheet_create_contact),
                it.context.getString(R.string.p_contacts_vcard_sheet_update_contact)
            )
        )
        adapter.setOnItemClickListener(object : McActionSheet.OnItemClickListener<String> {
            override fun onItemClick(sheet: McActionSheet, holder: McActionSheet.ItemHolder, item: String) {
                sheet.dismiss()
                when (holder.adapterPosition) {
                    0 -> {
                        // The cast to BaseActivity gives access to bindToLifecycle, which ties the
                        // subscription to the activity.
                        val context = it.context as BaseActivity<*>
                        // The insert runs on the IO scheduler, and SaveContactConsumer receives
                        // its result on the main thread.
                        ContactBean.addContacts(
                            it.context,
                            user,
                            phoneNumber
                        ).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(context.bindToLifecycle())
                            .subscribe(SaveContactConsumer(context))
                    }
                    // Updating an existing contact is called directly, with no scheduler or
                    // lifecycle binding.
                    1 -> ContactBean.saveExist( user, it.context, phoneNumber)
                }
            }
        })
        val sheet = McActionSheet.Builder().setAdapter(adapter).build()
        sheet.show((it.context as FragmentActivity).supportFragmentManager)
    }

    override fun base(): Boolean = base

    /**
     * A null phone renders as an empty string.
     */
    override fun toString(): String {
        return phone ?: ""
    }

    override fun layoutId(): Int = R.layout.item_vcard_phone

}
