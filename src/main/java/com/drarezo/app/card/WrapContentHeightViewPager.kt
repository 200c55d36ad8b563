/*
 * Stretches a ViewPager to its tallest page: onMeasure sizes every attached child, then measures
 * the pager with an exact height equal to the largest one.
 */
package com.drarezo.app.card

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.drarezo.widget.McViewPager

/**
 * 根据item高度自动扩展的viewpager
 */
class WrapContentHeightViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null):
    McViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var mHeight = 0
        // Height becomes the tallest child; with an empty
        // adapter it is forced to 0.
        if (adapter?.count?:0 > 0) {
            val childCount = childCount
            (0 until childCount).forEach { i ->
                val child = getChildAt(i)
                // Each child gets the pager's width spec and an unspecified height so it reports
                // its natural height; pages of 120 and 200 px give a 200 px pager.
                val widthMeasureSpec1 = View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
                child.measure(widthMeasureSpec, widthMeasureSpec1)
                val h = child.measuredHeight
                if (h > mHeight) mHeight = h
            }
            super.onMeasure(
                widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                    mHeight,
                    View.MeasureSpec.EXACTLY
                )
            )
        } else {
            super.onMeasure(
                widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.EXACTLY
                )
            )
        }
    }
}
