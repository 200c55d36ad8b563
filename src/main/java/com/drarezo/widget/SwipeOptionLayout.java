package com.drarezo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of option buttons a swipe reveals under a list row. flash(option) re-measures the row
 * for an option whose text just changed (e.g. "Delete" to "Confirm delete") and blinks it, so the
 * user sees what the next tap does.
 */
public class SwipeOptionLayout extends LinearLayout {

    private static final long FLASH_DURATION = 300;

    public SwipeOptionLayout(Context context) {
        super(context);
    }

    public SwipeOptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void flash(View option) {
        requestLayout();
        if (getParent() instanceof View) {
            ((View) getParent()).requestLayout();
        }
        option.setAlpha(0.4f);
        option.animate().alpha(1f).setDuration(FLASH_DURATION).start();
    }
}
