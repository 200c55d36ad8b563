/*
 * Placeholder card shown when there are no app cards: it is built on a fixed ModuleInfo, always
 * reports itself visible and has nothing to release on destroy.
 */
package com.drarezo.app.card

import android.view.View
import android.view.ViewGroup

import com.drarezo.base.McLifecycleProvider
import com.drarezo.util.SizeUtils
import com.drarezo.widget.McEmptyLayout
import com.branoro.map.en.R
import com.branoro.map.sdk.model.ModuleInfo

/**
 * 无应用卡片
 */
class EmptyCardView constructor(provider: McLifecycleProvider) : AbsCardView(provider, ModuleInfo().apply {
    identifier = "com.drarezo.native.empty"
    isShowCard = true
    cardStatus = 1
    cardSeq = -100
}) {
    override fun getView(): View? = container

    override fun visible(): Boolean = true

    override fun onDestroy() {
        //do nothing
    }

    // Stores the controller, then builds a full-width McEmptyLayout 356 dp tall with the
    // empty-card text and image and keeps it as container, which getView returns.
    override fun onCreateView(controller: CardController): View {
        this.controller = controller
        val emptyLayout = McEmptyLayout(provider.context)
        emptyLayout.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(emptyLayout.context, 356f)
        )
        emptyLayout.setStateAppearance(
                0,
                R.string.p_app_card_empty,
                R.drawable.p_app_card_empty
        )
        container = emptyLayout
        return container!!
    }

}
