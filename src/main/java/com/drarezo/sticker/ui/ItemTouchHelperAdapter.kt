/*
 * Declares callbacks for moving an item between positions and dismissing one.
 */
package com.drarezo.sticker.ui

interface ItemTouchHelperAdapter {
    /**
     * Drag and Drop功能用
     */
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    fun onItemDismiss(position: Int)
}
