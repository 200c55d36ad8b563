package com.drarezo.widget.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The panel under a chat's input that takes the soft keyboard's place: it shows one of its child
 * panels at a time, and hides when the keyboard comes up.
 */
public class KPSwitchPanelFrameLayout extends FrameLayout {

    public KPSwitchPanelFrameLayout(Context context) {
        super(context);
    }

    public KPSwitchPanelFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows panel (one of the children) alone, or hides the panel when it is already shown. */
    public boolean toggle(View panel) {
        boolean show = getVisibility() != VISIBLE || panel.getVisibility() != VISIBLE;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(show && getChildAt(i) == panel ? VISIBLE : GONE);
        }
        setVisibility(show ? VISIBLE : GONE);
        return show;
    }

    public void hide() {
        setVisibility(GONE);
    }
}
