package com.branoro.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ViewSwitcher;

/**
 * A dialog whose content is a ViewSwitcher; the pages show its first child when it opens.
 */
public class SimpleConfirmDialog extends Dialog {

    private final ViewSwitcher mViewSwitcher;

    public SimpleConfirmDialog(Context context) {
        super(context);
        mViewSwitcher = new ViewSwitcher(context);
        setContentView(mViewSwitcher);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mViewSwitcher.getDisplayedChild() != 0) {
            mViewSwitcher.setDisplayedChild(0);
        }
    }

    public ViewSwitcher getmViewSwitcher() {
        return mViewSwitcher;
    }
}
