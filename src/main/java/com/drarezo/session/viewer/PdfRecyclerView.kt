/*
 * A RecyclerView that lets the PDF view inside the current item keep vertical drags it can still
 * scroll, and uses its own scrolling only when the page cannot. Each intercept check feeds the
 * event to a GestureDetector. Its scroll callback asks the first visible item's PDF view whether
 * it can move further in the drag direction. Both touch overrides track a second pointer in
 * isLock, and while it is set the list never intercepts.
 */
package com.drarezo.session.viewer

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branoro.map.en.R

/**
 * 解决recycleView和内部pdf视图上下滑动产生的冲突
 * 自定义PdfRecyclerView解决多指冲突
 */
class PdfRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(
    context, attrs, defStyle
) {
    /**
     * True from a second finger down until ACTION_UP or ACTION_CANCEL. While it is true the list never intercepts,
     * so multi-finger gestures stay with the page.
     */
    var isLock = false
    private val mGestureDetector: GestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            //内容是否需要滚动
            //内容还能上下滚动 自己处理
            return childViewCanScroll(distanceY)
        }
    })

    /**
     * distanceY is used as the scroll direction, and its fraction is dropped, e.g. 12.4 becomes
     * 12. A missing PDF view or a non-linear layout manager yields true, which keeps the list from
     * intercepting.
     */
    private fun childViewCanScroll(distanceY: Float): Boolean {
        if (layoutManager is LinearLayoutManager) {
            val manager = layoutManager as LinearLayoutManager
            val index = manager.findFirstVisibleItemPosition()
            val scrollView = manager.findViewByPosition(index)?.findViewById<View>(R.id.viewer_pdf_view)
            return scrollView?.canScrollVertically(distanceY.toInt()) ?: true
        }
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.actionMasked ?: -1) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                isLock = true
            }
            MotionEvent.ACTION_UP -> {
                isLock = false
            }
        }
        // The detector sees every intercept event, so its drag state stays current. A true result
        // comes from the scroll callback above, meaning the page can still scroll.
        val gesture = mGestureDetector.onTouchEvent(ev)
        if (!isLock) {
            //单页不拦截
            if (adapter?.itemCount == 1 && gesture) {
                return false
            }

            //内部自己处理 不拦截
            if (gesture) {
                return false
            }
            // Only when the page cannot scroll does RecyclerView's own intercept logic decide.
            return super.onInterceptTouchEvent(ev)
        }
        return false
    }

    /**
     * Runs before onInterceptTouchEvent for each event reaching this view. This sets isLock even
     * while a child is already handling the gesture.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.actionMasked ?: -1) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                isLock = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isLock = false
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
