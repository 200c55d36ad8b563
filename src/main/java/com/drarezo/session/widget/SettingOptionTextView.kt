/*
 * A text view that shows the right-arrow drawable on its right side; the shorter constructors
 * delegate to the three-argument one, so the arrow is set however the view is created.
 */
package com.drarezo.session.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.branoro.wrap.R

class SettingOptionTextView : AppCompatTextView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.mc_ic_right_arrow), null)
    }
}
