/*
 * Lets cards ask the hosting page to show, hide or update them.
 */
package com.drarezo.app.card

/**
 * describe 通知主页面卡片的更新，刷新
 */
interface CardController {
    fun showCard(card: CardView)
    fun hideCard(card: CardView)
    fun notifyCard(card: CardView, payload: Any?)
}
