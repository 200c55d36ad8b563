package com.drarezo.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A layout root that BaseActivity uses as is for its toolbar, instead of wrapping it in a new
 * CoordinatorLayout.
 */
public class MergeLayout extends CoordinatorLayout {

    public MergeLayout(Context context) {
        super(context);
    }

    public MergeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MergeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
