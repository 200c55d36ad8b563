/*
 * Pairs one activity with a SwipeBackLayout made for it. onPostCreate moves the activity's content
 * into that layout, and the setters return the page so calls can be chained.
 */
package com.drarezo.base.swipebackhelper;

import android.app.Activity;

/**
 * The swipe-back state of one activity.
 */
public class SwipeBackPage {

    private final Activity activity;
    private final SwipeBackLayout swipeBackLayout;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
        this.swipeBackLayout = new SwipeBackLayout(activity);
    }

    /**
     * Until this runs, the layout has no content view, so drags capture nothing.
     */
    void onPostCreate() {
        swipeBackLayout.attachToActivity(activity);
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
        return this;
    }

    public SwipeBackPage setConvertTranslucent(boolean convertTranslucent) {
        swipeBackLayout.setConvertTranslucent(convertTranslucent);
        return this;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void resetContentViewPosition() {
        swipeBackLayout.resetContentViewPosition();
    }
}
