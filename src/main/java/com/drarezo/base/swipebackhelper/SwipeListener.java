package com.drarezo.base.swipebackhelper;

/**
 * Events of a swipe-back gesture.
 */
public interface SwipeListener {

    /**
     * The left edge was touched: a swipe may start.
     */
    void onEdgeTouch();

    /**
     * The page was released far enough and slides out; the activity finishes.
     */
    void onScrollToClose();

    /**
     * The page moved: percent of its width, and its left offset in pixels.
     */
    void onSwipeLayoutScroll(float percent, int px);
}
