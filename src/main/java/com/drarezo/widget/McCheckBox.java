package com.drarezo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * A check box that can be told not to toggle itself when clicked (enableToggleOnClick(false)):
 * then only setChecked changes it, and a click just reaches the click listener.
 */
public class McCheckBox extends AppCompatCheckBox {

    private boolean mToggleOnClick = true;

    public McCheckBox(Context context) {
        super(context);
    }

    public McCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public McCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void enableToggleOnClick(boolean enable) {
        mToggleOnClick = enable;
    }

    @Override
    public void toggle() {
        if (mToggleOnClick) {
            super.toggle();
        }
    }

    /** Shows the given drawable as the check mark (a selector, or an arrow when the row opens instead); 0 shows none. */
    public void setImageResource(int resId) {
        if (resId == 0) {
            setButtonDrawable((android.graphics.drawable.Drawable) null);
        } else {
            setButtonDrawable(resId);
        }
    }
}
