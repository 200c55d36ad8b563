package com.branoro.commonui.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The title bar a common-UI page builds from view_common_custom_actionbar.
 */
public class CustomActionBar extends LinearLayout {

    public CustomActionBar(Context context) {
        super(context);
    }

    public CustomActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
