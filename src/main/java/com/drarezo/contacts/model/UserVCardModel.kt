/*
 * Builds the contact card rows for an organization user from the configured field list, then fixes
 * which rows are visible and which of those belong to the base view. All the work happens in init:
 * rows are added in fieldList order, each known field code going to a factory call and any other
 * code becoming an extension field. Callers read rows through getFields, getViewType and getItem,
 * where the base flag picks the short or full list. phoneItem instead filters the raw list again
 * on every access.
 */
package com.drarezo.contacts.model

import android.content.Context
import android.text.TextUtils
import com.branoro.model.OrganizationUser
import com.branoro.model.VCardExtInfo

class UserVCardModel(
    val context: Context,
    val user: OrganizationUser,
    val extInfo: VCardExtInfo?
) :
    VCardModel {
    /**
     * Every built row in config order, including invisible ones; because it is a public mutable
     * list, later changes never reach the two filtered lists computed in init.
     */
    var list = ArrayList<VCardField>()

    /**
     * Subset of visibleList whose base() is true, so extension fields are never in it.
     */
    private var baseList = listOf<VCardField>()
    private var visibleList = listOf<VCardField>()


    override fun getFields(base: Boolean): List<VCardField> = if (base) baseList else visibleList

    init {
        val positionList = ArrayList<OrganizationUser>()
        positionList.add(user)
        // otherPositions may be null; the user itself is always the first entry.
        if (null != user.otherPositions) {
            positionList.addAll(user.otherPositions)
        }

        // One position per department, main position first, then by position index
        val positionSortedList =
            positionList.associateBy { it.deptId }.values.sortedWith(PositionComparator)

        // Build the fields in the order of the configured field list
        extInfo?.fieldList?.forEach {
            // Each known code passes its sequence and a visibility lambda that is true when
            // display-null is on or the backing value is non-empty; office and both short-number
            // rows depend on display-null alone, and FD_Position adds nothing.
            when (it.fieldCode) {
                "FD_Account" -> list.add(VCardFieldFactory.createAccountField(user, it.sequence) { extInfo.isDisplayNull || !TextUtils.isEmpty(user.uid) })
                "FD_Email" -> list.add(VCardFieldFactory.createMailField(user, it.sequence) { extInfo.isDisplayNull || !TextUtils.isEmpty(user.mail) })
                "FD_EmpNo" -> list.add(VCardFieldFactory.createEmployeeNumberField(user, it.sequence) { extInfo.isDisplayNull || !TextUtils.isEmpty(user.employeenumber) })
                "FD_Dept" -> {
                    // associateBy keeps the last position for a repeated deptId, so a user in dept
                    // A with otherPositions [A2 in A, B] yields A2 and B, then sorted by
                    // PositionComparator.
                    for (mPosition in positionSortedList) {
                        val deptField =
                            VCardFieldFactory.createDeptField(mPosition, it.sequence) { extInfo.isDisplayNull || !TextUtils.isEmpty(mPosition.deptId) }
                        list.add(deptField)
                    }
                }
                "FD_Mobile" -> list.add(VCardFieldFactory.createPhoneField(extInfo, user, it.sequence) { extInfo.isDisplayNull || !TextUtils.isEmpty(user.mobile) })
                "FD_Office" -> list.add(VCardFieldFactory.createAddressField(user, it.sequence) { extInfo.isDisplayNull })
                "FD_Tel" -> list.add(VCardFieldFactory.createTelField(extInfo, user, it.sequence) { extInfo.isDisplayNull || !TextUtils.isEmpty(user.telephonenumber) })
                "FD_Tel_Short" -> list.add(VCardFieldFactory.createShortTelField(extInfo, user, it.sequence) { extInfo.isDisplayNull })
                "FD_EmpStatus" -> list.add(VCardFieldFactory.createEmpStatusField(context, user, it.sequence) { extInfo.isDisplayNull || !TextUtils.isEmpty(user.empstatus)})
                "FD_ShortPhone" -> list.add(VCardFieldFactory.createShortPhoneField(extInfo, user, it.sequence) { extInfo.isDisplayNull })
                "FD_Position" -> {
                }
                else -> list.add(UserVCardExtField(it, it.fieldCategory, it.fieldName, it.fieldValue, it.fieldCode, user, this))
            }
        }

        // Visibility is evaluated once here, so the lambdas are not re-checked later.
        visibleList = list.filter { it.visible() }
        baseList = visibleList.filter { it.base() }
    }

    /**
     * position indexes the list chosen by base; an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    override fun getViewType(base: Boolean, position: Int): Int {
        return getFields(base)[position].layoutId()
    }

    override fun getItem(base: Boolean, position: Int): VCardField {
        return getFields(base)[position]
    }

    /**
     * Recomputed from the full list on each access, keeping visible phone rows with a non-empty
     * phone.
     */
    override val phoneItem: List<VCardField>
        get() = list.filterIsInstance<VCardPhoneField>()
            .filter { it.visible() && !TextUtils.isEmpty(it.phone) && !TextUtils.isEmpty(toString()) }
}
