/*
 * Builds and shows a popup menu from a platform Menu. A MenuCreator fills the Menu, picks the
 * width, builds the content view and positions the PopupWindow. show drives the fixed order: fill
 * items, stop if none are visible, build and measure the view, size and configure the window, mark
 * the anchor selected, then hand placement to the creator. DefaultMenuCreator renders visible
 * items in a grid inside a MenuBubbleLayout and places the popup above, below or centred on the
 * anchor. ListAdapter lists only visible items.
 */
package com.drarezo.widget.menu

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarezo.base.StatusBarUtil
import com.drarezo.ui.R
import com.drarezo.util.SizeUtils

object McPopupMenu {
    @JvmStatic
    fun show(anchor: View, creator: MenuCreator) {
        // The PopupMenu only supplies a Menu and a MenuInflater; show never calls its own show.
        val menu = PopupMenu(anchor.context, null)
        creator.onCreateOptionMenu(menu.menuInflater, menu.menu)
        // With no visible items nothing is built or shown, and the anchor's selected state is left
        // unchanged.
        if (getMenuVisibleSize(menu.menu) > 0) {
            val popupWindow = PopupWindow()
            // The width may be a layout-param constant or a pixel width, and is turned into a
            // measure spec below.
            var width = creator.getWidth(anchor.context, menu.menu)
            val view = creator.onCreateView(anchor.context, popupWindow, menu.menu)
            // Measuring before showing gives measuredWidth and measuredHeight, which size the
            // window here and drive placement in showAtLocation.
            view.measure(
                makeDropDownMeasureSpec(width),
                makeDropDownMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            // MATCH_PARENT is handed to the window unchanged. Any other value uses the measured
            // width, so a pixel width gives exactly that width and WRAP_CONTENT gives the
            // content's width.
            if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
                popupWindow.width = width
            } else {
                popupWindow.width = view.measuredWidth
            }
            popupWindow.contentView = view

            val measuredHeight = popupWindow.contentView.measuredHeight
            // Height is capped at 90% of the root view, e.g. root 2000 px and content 2400 px
            // gives 1800 px.
            popupWindow.height = measuredHeight.coerceAtMost((anchor.rootView.height * 0.9).toInt())

            popupWindow.setOnDismissListener {
                anchor.isSelected = false
            }
            popupWindow.setBackgroundDrawable(ColorDrawable())
            // A focusable, outside-touchable window is dismissed by touches outside it, which runs
            // the listener that clears the anchor's selected state.
            popupWindow.isFocusable = true
            popupWindow.isOutsideTouchable = true
            popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING

            // Selected is set just before showing and cleared only by the dismiss listener.
            anchor.isSelected = true
            creator.showAtLocation(popupWindow, anchor)
        }
    }

    /**
     * WRAP_CONTENT becomes UNSPECIFIED and MATCH_PARENT becomes AT_MOST. A pixel width becomes an
     * EXACTLY spec of that size.
     */
    private fun makeDropDownMeasureSpec(measureSpec: Int): Int {
        val mode = when (measureSpec) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.UNSPECIFIED
            ViewGroup.LayoutParams.MATCH_PARENT -> View.MeasureSpec.AT_MOST
            else -> View.MeasureSpec.EXACTLY
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
    }

    /**
     * Counts only visible items, so hidden items affect neither the empty check in show nor the
     * adapter's item count. An empty menu gives 0.
     */
    fun getMenuVisibleSize(menu: Menu): Int {
        val size = menu.size()
        var count = 0
        for (idx in 0 until size) {
            val menuItem = menu.getItem(idx)
            if (menuItem.isVisible) count++
        }
        return count
    }

    /**
     * show calls onCreateOptionMenu, getWidth, onCreateView and then showAtLocation, in that
     * order. onOptionsItemSelected is left for the created view to call.
     */
    abstract class MenuCreator {
        /**
         * 设置菜单选项
         */
        abstract fun onCreateOptionMenu(menuInflater: MenuInflater, menu: Menu)

        /**
         * 设置菜单宽度
         */
        abstract fun getWidth(context: Context, menu: Menu): Int

        /**
         * 返回一个View来显示
         */
        abstract fun onCreateView(
            context: Context,
            popupWindow: PopupWindow,
            menu: Menu
        ): View

        /**
         * 菜单点击回掉
         */
        abstract fun onOptionsItemSelected(item: MenuItem, position: Int)

        /**
         * 弹出
         */
        abstract fun showAtLocation(window: PopupWindow, anchor: View)
    }

    abstract class DefaultMenuCreator : MenuCreator() {
        override fun onCreateView(context: Context, popupWindow: PopupWindow, menu: Menu): View {
            val menuLayout = MenuBubbleLayout(context)
            // This starting direction is replaced in showAtLocation once the vertical placement is
            // known.
            menuLayout.setDirection(0)
            val padding = SizeUtils.dp2px(context, 16f)
            menuLayout.setPadding(padding, padding, padding, padding)
            menuLayout.setBackgroundColor(getBackgroundColor(context))
            menuLayout.setRadius(SizeUtils.dp2px(context, 4f))

            val recyclerView = RecyclerView(context)
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            val margin = SizeUtils.dp2px(context, 5f)
            recyclerView.setPadding(margin, margin, margin, margin)
            recyclerView.layoutManager = getLayoutManager(context, menu)
            val adapter = getAdapter(menu)
            // The selection is reported first, then the popup is dismissed, which also clears the
            // anchor's selected state.
            adapter.onItemClickListener = { item, position ->
                onOptionsItemSelected(item, position)
                popupWindow.dismiss()
            }
            recyclerView.adapter = adapter

            menuLayout.addView(recyclerView)
            return menuLayout
        }

        override fun showAtLocation(window: PopupWindow, anchor: View) {
            val offset = intArrayOf(0, 0)
            val contentView = window.contentView
            val rootView = anchor.rootView

            // offset starts as the anchor's position in its window and is overwritten in place
            // with the popup's x and y.
            anchor.getLocationInWindow(offset) // 获取相对于窗口的偏移量
            // The popup goes above only if the full measured content fits between the status bar
            // and the anchor's top edge.
            if (offset[1] >= contentView.measuredHeight + StatusBarUtil.getStatusBarHeight(anchor.context)) {// 上方够放
                offset[1] = offset[1] - window.height
                (window.contentView as MenuBubbleLayout).setDirection(3)
            } else {// 下方
                // If the popup cannot fit below the anchor, it is centred vertically. Example:
                // root 2000, anchor top 300 and height 100, window 1800 gives 2200 > 2000, so y =
                // 1000 - 900 = 100.
                if (offset[1] + anchor.height + window.height > rootView.height) {// 下方放不下放中间
                    offset[1] = rootView.height / 2 - window.height / 2
                    (window.contentView as MenuBubbleLayout).setDirection(3)
                } else {// 下方够放
                    offset[1] = offset[1] + anchor.height
                    (window.contentView as MenuBubbleLayout).setDirection(1)
                }
            }

            // anchorX is the anchor's horizontal centre, and pw is half the popup's width.
            var anchorX = offset[0] + anchor.width / 2
            val pw = when(window.width) {
                ViewGroup.LayoutParams.WRAP_CONTENT -> {
                    contentView.measuredWidth / 2
                }
                ViewGroup.LayoutParams.MATCH_PARENT -> {
                    rootView.width / 2
                }
                else -> {
                    window.width / 2
                }
            }
            // x is clamped to the root view. Example: root 1080, pw 200, anchorX 1000 gives x =
            // 680; anchorX 100 gives x = 0. The pointer offset is then anchor centre minus popup
            // centre, e.g. 100 - 200 = -100.
            if (anchorX + pw > rootView.width) {
                offset[0] = rootView.width - pw * 2
            } else if (anchorX >= pw) {
                offset[0] = anchorX - pw
            } else {
                offset[0] = 0
            }
            (window.contentView as MenuBubbleLayout).setTriangleOffset(anchorX - (offset[0] + pw))
            window.showAtLocation(anchor, Gravity.NO_GRAVITY, offset[0], offset[1])
        }

        /**
         * The orientation is passed to the adapter built by getAdapter.
         */
        open fun getOrientation(menu: Menu) = RecyclerView.VERTICAL

        override fun getWidth(context: Context, menu: Menu): Int {
            return ViewGroup.LayoutParams.WRAP_CONTENT
        }

        /**
         * Columns are min(5, visible items): 3 visible items give one row of 3, and 7 give rows of
         * 5 and 2.
         */
        open fun getLayoutManager(context: Context, menu: Menu): RecyclerView.LayoutManager {
            return GridLayoutManager(
                context,
                DEFAULT_SPAN_COUNT.coerceAtMost(getMenuVisibleSize(menu))
            )
        }

        open fun getBackgroundColor(context: Context): Int {
            return ContextCompat.getColor(context, R.color.M10)
        }

        open fun getAdapter(menu: Menu): ListAdapter {
            return ListAdapter(menu, getOrientation(menu))
        }

        companion object {
            const val DEFAULT_SPAN_COUNT = 5
        }
    }

    open class ListAdapter(
        private val menu: Menu,
        private val orientation: Int
    ) : RecyclerView.Adapter<OptionViewHolder>() {
        /**
         * Set by DefaultMenuCreator.onCreateView. While it is null, clicks do nothing.
         */
        var onItemClickListener: ((MenuItem, position: Int) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            return OptionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.mc_ui_recycler_item_menu_option, parent, false)
            )
        }

        override fun getItemCount(): Int {
            // Uses the same visible-only count as the position mapping in onBindViewHolder.
            return getMenuVisibleSize(menu)
        }

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            // Map the adapter position onto the visible items only
            var menuItem = menu.getItem(position)
            // Example: A visible, B hidden, C visible. Position 1 skips B and stops at C, where
            // visibleIndex reaches 1.
            var visibleIndex = -1
            for (idx in 0 until menu.size()) {
                if (menu.getItem(idx).isVisible && ++visibleIndex == position) {
                    menuItem = menu.getItem(idx)
                    break
                }
            }
            holder.itemView.findViewById<ImageView>(R.id.icon).setImageDrawable(menuItem.icon)
            holder.itemView.findViewById<TextView>(R.id.text).text = menuItem.title
            holder.itemView.findViewById<TextView>(R.id.text).setTextColor(Color.WHITE)
            // The listener receives the visible position, not the item's index in the Menu.
            holder.itemView.setOnClickListener { onItemClickListener?.invoke(menuItem, position) }
        }
    }

    /**
     * Holds no view references; onBindViewHolder looks its views up with findViewById on every
     * bind.
     */
    class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
