/*
 * Binds each OrganizationUser row to a single AlignTextView showing the department path and
 * position joined by an underscore. The text's alignment is then chosen from how many lines the
 * view reports for it.
 */
package com.drarezo.me.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.branoro.map.en.R
import com.branoro.model.OrganizationUser
import me.codeboy.android.aligntextview.AlignTextView

class MePositionAdapter(data: List<OrganizationUser>?) : BaseQuickAdapter<OrganizationUser, BaseViewHolder>(R.layout.item_me_position, data) {
    override fun convert(helper: BaseViewHolder?, user: OrganizationUser?) {
        // The view id comes from a different R class than the row layout. If the view is absent,
        // the cast yields null and the row is left unchanged.
        val tvPosition = helper?.itemView?.findViewById(com.branoro.connect.R.id.my_info_position) as AlignTextView?
        if (user != null && tvPosition != null) {
            val departmentPathName = user.departmentPathName
            tvPosition.text = departmentPathName + "_" + user.positionname // 显示部门+职务
            // Single-line text is right-aligned, while wrapped text is left-aligned.
            if (tvPosition.lineCount <= 1) {
                tvPosition.setAlign(AlignTextView.Align.ALIGN_RIGHT)
            } else {
                tvPosition.setAlign(AlignTextView.Align.ALIGN_LEFT)
            }
        }
    }
}
