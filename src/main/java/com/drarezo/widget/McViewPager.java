/*
 * Puts ViewPager's touch handling behind a lock flag: while setLocked(true) holds, swipes neither
 * start nor move a page change, and programmatic page changes are unaffected.
 */
package com.drarezo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that can be locked: while locked, swipes do not change the page (setCurrentItem
 * still does).
 */
public class McViewPager extends ViewPager {

    private boolean mLocked;

    public McViewPager(Context context) {
        super(context);
    }

    public McViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLocked() {
        return mLocked;
    }

    public void setLocked(boolean locked) {
        mLocked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while locked keeps the pager from taking gestures away from its
        // children, and the short-circuit skips the super call and its drag tracking.
        return !mLocked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !mLocked && super.onTouchEvent(ev);
    }
}
