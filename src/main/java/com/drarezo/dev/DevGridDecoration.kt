/*
 * getItemOffsets reserves the divider's intrinsic height below each cell of the last row. onDraw
 * strokes 0.5dp black lines for row tops, inner right edges and last-row bottoms. Calling
 * isAllScreen(true) before drawing makes those bottom lines run to the screen's right edge instead
 * of stopping at the cell.
 */
package com.drarezo.dev

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drarezo.util.ScreenUtils
import com.branoro.utils.Util
import com.branoro.wrap.R

/**
 * Draws grid lines over the cells. drawLine works with the visible child count in a local
 * totalCount.
 */
class DevGridDecoration(var context: Context, var column: Int, var totalCount: Int) : RecyclerView.ItemDecoration() {

    var attrs = intArrayOf(android.R.attr.listDivider)
    var divider: Drawable? = null
    var isAllScreen = false

    init {
        val ta = context.obtainStyledAttributes(attrs)
        this.divider = ta.getDrawable(0)
        ta.recycle()
    }

    fun isAllScreen(isAllScreen: Boolean) {
        this.isAllScreen = isAllScreen
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        drawLine(parent, c)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildLayoutPosition(view)//获取 item 的位置
        // predictTotalCount is the size of the last partial row, or 0 when every row is full.
        // totalLineCount counts items from this one to the end, so only last-row cells get the
        // offset. With 12 items and 5 columns the remainder is 2: position 10 leaves 2 and gets
        // it, position 9 leaves 3 and does not. With 10 items, position 5 leaves 5 and gets it.
        val predictTotalCount = totalCount % column
        val totalLineCount = totalCount - position
        if (totalLineCount > predictTotalCount && (totalLineCount > column || predictTotalCount != 0))
            // The indexed-set operator calls Rect.set(0, 0, 0, value), so only the bottom inset is
            // ever non-zero.
            outRect[0, 0, 0] = 0
        else
            outRect[0, 0, 0] = this.divider?.intrinsicHeight!!
    }


    private fun drawLine(parent: RecyclerView, c: Canvas) {
        val paint = Paint()
        paint.color = ContextCompat.getColor(context, R.color.black)
        paint.strokeWidth = Util.dip2px(context, 0.5f).toFloat()
        val childCount = parent.childCount
        // From here on totalCount is the visible child count, local to this drawing pass.
        val totalCount = parent.childCount
        for (i in 0..childCount - 1) {
            val child: View = parent.getChildAt(i)
            //获取 item 的坐标
            val left = child.x
            val top = child.y
            val width = child.width
            val height = child.height
            // The column is taken from the child's index among visible children. The first child
            // of each visible group of column children draws its row's top line out to the screen
            // width.
            if (i % column == 0) {
                val firstChild: View = parent.getChildAt(i)
                c.drawLine(firstChild.x, firstChild.y, ScreenUtils.getScreenWidth(context).toFloat(), firstChild.y, paint)
            }
            val position = i + 1

            // A one-based index that is a multiple of column marks the last column, which gets no
            // right line.
            if (position % column != 0) {
                c.drawLine((left + width).toFloat(), top.toFloat(), (left + width).toFloat(), (top + height).toFloat(), paint)//绘制右边界线
            }
            val predictTotalCount = totalCount % column
            val totalLineCount = totalCount - i
            if (divider != null) {
                val layoutParams: Int? = divider?.intrinsicHeight //获取底部分割线的高度
                if (isAllScreen) {
                    // This is the same last-row test as getItemOffsets but on visible indices. The
                    // second stroke extends the right edge half a divider height into the reserved
                    // bottom space.
                    if (totalLineCount <= predictTotalCount || totalLineCount <= column && predictTotalCount == 0) {
                        c.drawLine(left.toFloat(), (top + height).toFloat(), ScreenUtils.getScreenWidth(context).toFloat(), (top + height).toFloat(), paint);//绘制下边界线
                        c.drawLine((left + width).toFloat(), top.toFloat(), (left + width).toFloat(), (top + height + layoutParams!! / 2).toFloat(), paint)
                    }
                } else {
                    if (totalLineCount <= predictTotalCount || totalLineCount <= column && predictTotalCount == 0) {
                        c.drawLine(left.toFloat(), (top + height).toFloat(), (left + width).toFloat(), (top + height).toFloat(), paint);//绘制下边界线
                        c.drawLine((left + width).toFloat(), top.toFloat(), (left + width).toFloat(), (top + height + layoutParams!! / 2).toFloat(), paint)
                    }
                }
            }
        }
    }
}
