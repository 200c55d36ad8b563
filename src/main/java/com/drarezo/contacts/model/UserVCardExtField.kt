/*
 * Wraps a configured extension field for a user, taking its sort sequence from the field config
 * and its visibility from the owning model.
 */
package com.drarezo.contacts.model

import android.text.TextUtils
import com.branoro.model.OrganizationUser
import com.branoro.model.VCardExtInfo

class UserVCardExtField(
    private val extField: VCardExtInfo.Field,
    category: Int,
    name: String,
    value: String?,
    code: String?,
    user: OrganizationUser,
    private val model: UserVCardModel
) :
    VCardExtField(category, name, value, code, user) {
    override fun visible(): Boolean {
        // extInfo is non-null here because the model only builds these fields while iterating its
        // extInfo field list.
        return model.extInfo!!.isDisplayNull || !TextUtils.isEmpty(value)
    }

    override fun getSeq(): Int = extField.sequence
}
