package com.drarezo.app.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.branoro.map.sdk.model.ModuleInfo

/**
 * The V5 workplace's column of cards. setData replaces the cards (the old ones are destroyed);
 * each card's view is added in order, shown only while the card is visible, and the card is told
 * once its view is in place. Module, badge and visibility changes go to every card.
 */
class CardScaffold @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs), CardController {

    private val cards = arrayListOf<CardView>()
    private val views = hashMapOf<CardView, View>()

    init {
        orientation = VERTICAL
    }

    fun setData(data: List<CardView>) {
        cards.forEach { it.onDestroy() }
        cards.clear()
        views.clear()
        removeAllViews()
        data.forEach { card ->
            val view = card.onCreateView(this)
            cards += card
            views[card] = view
            (view.parent as? ViewGroup)?.removeView(view)
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            view.visibility = if (card.visible()) View.VISIBLE else View.GONE
            card.onViewCreated()
        }
    }

    fun updateModule(module: ModuleInfo) {
        cards.forEach { it.updateModule(module) }
    }

    fun updateBadge(map: Map<String, Int>) {
        cards.forEach { it.updateBadge(map) }
    }

    fun setUserVisibleHint(isVisibleToUser: Boolean) {
        cards.forEach { it.setUserVisibleHint(isVisibleToUser) }
    }

    override fun showCard(card: CardView) {
        views[card]?.visibility = View.VISIBLE
    }

    override fun hideCard(card: CardView) {
        views[card]?.visibility = View.GONE
    }

    override fun notifyCard(card: CardView, payload: Any?) {
        card.onRefresh()
    }
}
