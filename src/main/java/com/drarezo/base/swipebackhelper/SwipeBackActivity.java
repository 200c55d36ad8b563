package com.drarezo.base.swipebackhelper;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarezo.base.LifecycleActivity;

/**
 * An activity the user can close by dragging it to the right from the left edge.
 */
public class SwipeBackActivity extends LifecycleActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeBackHelper.onCreate(this);
        SwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(isSupportSwipeBack())
                .setConvertTranslucent(!disableConvertActivityFromTranslucent());
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SwipeBackHelper.onDestroy(this);
    }

    /**
     * Whether this page can be swiped away.
     */
    public boolean isSupportSwipeBack() {
        return true;
    }

    /**
     * Whether the window stays opaque while being swiped.
     */
    public boolean disableConvertActivityFromTranslucent() {
        return false;
    }

    public boolean isSliding() {
        return SwipeBackHelper.getCurrentPage(this).getSwipeBackLayout().isSliding();
    }

    /**
     * Finishes the page that is being swiped away, without a transition.
     */
    public void finishOnSliding() {
        finish();
        overridePendingTransition(0, 0);
    }
}
