/*
 * Builds the contact card's field objects from an OrganizationUser. Each field is an anonymous
 * subclass of VCardTxtField, VCardPhoneField or VCardMailField that fixes a label resource, a
 * display value, a sort position returned from getSeq and a visibility rule. Most fields defer
 * visibility to the caller's lambda. The short-number and address fields also show when their
 * value is non-empty, the signature field shows only when a signature exists, and the department
 * field asks isVisible instead. The department and mail fields open an action sheet whose tapped
 * row position picks the action.
 */
package com.drarezo.contacts.model

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.drarezo.contacts.activity.OrganizationActivity
import com.drarezo.log.MLog
import com.drarezo.muc.api.MucSdk
import com.drarezo.util.PhoneUtils
import com.drarezo.util.ToastUtils
import com.drarezo.widget.dialog.McActionSheet
import com.branoro.commonui.util.ClassUtil
import com.branoro.map.en.R
import com.branoro.model.OrganizationUser
import com.branoro.model.VCardExtInfo
import com.branoro.utils.MailUtil
import org.json.JSONObject

object VCardFieldFactory {

    /**
     * Returns true for every appKey, so the department field built below is always shown.
     */
    internal fun isVisible(appKey: String): Boolean {
        return true
    }

    fun createDeptField(user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {
        // departmentPathName overrides departmentname when both are non-null, and the position is
        // appended after an underscore, e.g. path "Sales/East" and position "Lead" give
        // "Sales/East_Lead"; with both names null the value stays empty.
        var hasDeptName = ""
        if (user.departmentname != null) {
            hasDeptName = user.departmentname + "_" + user.positionname
        }
        if (user.departmentPathName != null) {
            hasDeptName = user.departmentPathName + "_" + user.positionname
        }
        return object : VCardTxtField(true, R.string.p_contacts_vcard_label_position, hasDeptName) {
            override fun visible(): Boolean {
                return isVisible(user.appkey)
            }

            override fun getSeq(): Int {
                return seq
            }

            override fun showSheet(view: View) {
                // Row order matters because the listener dispatches on position: 0 opens the
                // organization page for deptId, 1 copies the text.
                val items = arrayOf(view.context.getString(R.string.p_contacts_view_organization), view.context.getString(R.string.p_contacts_vcard_sheet_copy))
                val adapter = McActionSheet.ListAdapter<String>(*items)
                adapter.setOnItemClickListener(object : McActionSheet.OnItemClickListener<String> {
                    override fun onItemClick(sheet: McActionSheet, holder: McActionSheet.ItemHolder, item: String) {
                        when (holder.adapterPosition) {
                            0 -> OrganizationActivity.start(view.context, user.deptId)
                            1 -> {
                                // value is the inherited field value, i.e. the department and
                                // position text built above.
                                PhoneUtils.copy(view.context, value)
                                ToastUtils.showShort(view.context, R.string.vcard_copy_success)
                            }
                        }
                    }
                })
                val sheet = McActionSheet.Builder().setAdapter(adapter).build()
                // The cast throws if the view is not hosted in a FragmentActivity, since the sheet
                // needs its fragment manager.
                sheet.show((view.context as FragmentActivity).supportFragmentManager)
            }
        }
    }

    fun createPhoneField(extInfo: VCardExtInfo?, user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {

        // Mobile number field; toString returns the raw user.mobile rather than any formatted
        // form.
        return object : VCardPhoneField(true, R.string.p_contacts_vcard_label_phone, user.mobile, extInfo, user) {
            override fun visible(): Boolean {
                return visible.invoke()
            }

            override fun getSeq(): Int {
                return seq
            }

            override fun toString(): String {
                return user.mobile
            }
        }
    }

    fun createTelField(extInfo: VCardExtInfo?, user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {

        // Same as the mobile field but for the desk telephone number.
        return object : VCardPhoneField(true, R.string.p_contacts_vcard_label_tel, user.telephonenumber, extInfo, user) {
            override fun visible(): Boolean {
                return visible.invoke()
            }

            override fun getSeq(): Int {
                return seq
            }

            override fun toString(): String {
                return user.telephonenumber
            }
        }
    }

    //短号
    fun createShortPhoneField(extInfo: VCardExtInfo?, user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {
        // If contactExtras cannot be parsed, the error is logged and extra stays null, so the
        // field value becomes null.
        var extra: JSONObject? = null
        try {
            extra = JSONObject(user.contactExtras)
        } catch (e: Exception) {
            MLog.e(e)
        }
        // A val copy lets the anonymous object smart-cast it after the null check in toString.
        val finalExtra = extra

        // optString yields an empty string when the key is absent, so the value is null only when
        // parsing failed.
        return object : VCardPhoneField(true, R.string.p_contacts_vcard_label_shortphone, extra?.optString("short_phone"), extInfo, user) {
            override fun visible(): Boolean {
                // When the caller's lambda is true the field shows; otherwise it shows only for a
                // non-empty short_phone, e.g. {"short_phone":"6123"} stays visible.
                if (!visible.invoke()) {
                    return finalExtra?.optString("short_phone")?.isNotEmpty() ?: false
                }
                return true
            }

            override fun getSeq(): Int {
                return seq
            }

            override fun toString(): String {
                return if (finalExtra != null)
                    finalExtra.optString("short_phone") ?: ""
                else ""
            }
        }
    }

    fun createMailField(user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {
        return object : VCardMailField(true, R.string.p_contacts_vcard_label_mail, user.mail) {
            override fun visible(): Boolean {
                return visible.invoke()
            }

            override fun getSeq(): Int {
                return seq
            }

            override fun showSheet(view: View) {
                val adapter: McActionSheet.ListAdapter<String>
                // Without a mail app the sheet has only the copy row, so position 1 is reachable
                // only when the mail row was added.
                if (ClassUtil.isMailPresent()) {
                    val items = arrayOf(view.context.getString(R.string.p_contacts_vcard_sheet_copy), view.context.getString(R.string.p_contacts_vcard_sheet_mail))
                    adapter = McActionSheet.ListAdapter<String>(*items)
                } else {
                    val items = arrayOf(view.context.getString(R.string.p_contacts_vcard_sheet_copy))
                    adapter = McActionSheet.ListAdapter<String>(*items)
                }
                adapter.setOnItemClickListener(object : McActionSheet.OnItemClickListener<String> {
                    override fun onItemClick(sheet: McActionSheet, holder: McActionSheet.ItemHolder, item: String) {
                        // The sheet is dismissed before the chosen action runs.
                        sheet.dismiss()
                        when (holder.adapterPosition) {
                            0 -> {
                                PhoneUtils.copy(view.context, value)
                                ToastUtils.showShort(view.context, R.string.vcard_copy_success)
                            }
                            1 -> {
                                // Composing mail needs the SDK's current user info; without it an
                                // error toast is shown instead.
                                if (MucSdk.curUserInfo() != null) {
                                    MailUtil.sendMail(view.context, user.cn, user.mail)
                                } else {
                                    ToastUtils.showShort(view.context, R.string.mc_get_user_info_error)
                                }

                            }
                        }

                    }
                })
                val sheet = McActionSheet.Builder().setAdapter(adapter).build()
                sheet.show((view.context as FragmentActivity).supportFragmentManager)
            }
        }
    }

    //人员状态
    fun createEmpStatusField(context: Context, user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {
        val status = context.resources.getStringArray(R.array.emp_status)
        // empstatus is an index into the emp_status array, e.g. "1" picks the second entry;
        // anything else shows empty.
        val empstatus = status.getOrElse(user.empstatus?.toIntOrNull() ?: -1) { "" }
        return object : VCardTxtField(true, R.string.p_contacts_vcard_label_emp_status, empstatus) {
            override fun visible(): Boolean {
                return visible.invoke()
            }

            override fun getSeq(): Int {
                return seq
            }

            override fun toString(): String {
                return empstatus
            }
        }
    }

    //签名
    fun createSignField(user: OrganizationUser, seq: Int): VCardField {
        // Shows the signature when there is one; it has no visibility lambda of its own.
        return object : VCardTxtField(true, R.string.p_contacts_vcard_label_sign, user.signature) {
            override fun visible(): Boolean {
                // TextUtils.isEmpty treats both null and "" as empty, so a missing signature hides
                // the field.
                return !TextUtils.isEmpty(user.signature)
            }

            override fun getSeq(): Int {
                return seq
            }

            override fun toString(): String {
                return user.signature
            }
        }
    }


    //工号
    fun createEmployeeNumberField(user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {
        // Unlike most fields here, the employee number and account fields pass false as the first
        // constructor flag.
        return object : VCardTxtField(false, R.string.p_contacts_vcard_label_empno, user.employeenumber) {
            override fun visible(): Boolean {
                return visible.invoke()
            }

            override fun getSeq(): Int {
                return seq
            }

            override fun toString(): String {
                return user.employeenumber
            }
        }
    }

    fun createAccountField(user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {
        return object : VCardTxtField(false, R.string.p_contacts_vcard_label_account, user.uid) {
            override fun visible(): Boolean {
                return visible.invoke()
            }

            override fun getSeq(): Int {
                return seq
            }

            override fun toString(): String {
                return user.uid
            }
        }
    }

    fun createAddressField(user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {
        // Parsed once when the field is built; a parse failure is logged and gives "", as does a
        // missing "address" key.
        val address = try {
            JSONObject(user.contactExtras).optString("address")
        } catch (e: Exception) {
            MLog.e(e)
            ""
        }
        return object : VCardTxtField(true, R.string.p_contacts_vcard_label_address, address) {
            override fun visible(): Boolean {
                // Shown when the caller allows it or when an address exists, e.g. lambda false
                // with "1 Main St" still shows.
                return visible.invoke() || !TextUtils.isEmpty(value)
            }

            override fun getSeq(): Int {
                return seq
            }

            override fun toString(): String {
                return address
            }
        }
    }

    /**
     * Mirrors the short-phone field but reads the "short_tel" key, with the same parse-failure and
     * visibility rules.
     */
    fun createShortTelField(extInfo: VCardExtInfo?, user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {
        var extra: JSONObject? = null

        try {
            extra = JSONObject(user.contactExtras)
        } catch (e: Exception) {
            MLog.e(e)
        }
        val finalExtra = extra
        return object : VCardPhoneField(true, R.string.p_contacts_vcard_label_short_tel, extra?.optString("short_tel"), extInfo, user) {
            override fun visible(): Boolean {
                if (!visible.invoke()) {
                    // With the caller's lambda false, the field shows only for a non-empty
                    // short_tel.
                    return finalExtra?.optString("short_tel")?.isNotEmpty() ?: false
                }
                return true
            }

            override fun getSeq(): Int {
                return seq
            }

            override fun toString(): String {
                return if (finalExtra != null)
                    finalExtra.optString("short_tel") ?: ""
                else ""
            }
        }
    }
}
