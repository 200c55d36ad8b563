/*
 * A ViewPager that turns its pages with a main-looper Handler and the turn Runnable. schedule()
 * removes any pending turn before posting, so at most one turn is ever waiting. Turning runs only
 * after initial() has set a positive interval, and only while the view is attached. A touch pauses
 * it, and detaching cancels it. The indicator dots are rebuilt by refreshOval, which the adapter
 * calls, and highlighted by the page-change listener that init() adds.
 */
package com.branoro.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A carousel of banner pages: turns to the next page every interval, shows one indicator dot per
 * page, and hands clicks on a page (whose tag is its item) to the listener.
 */
public class BannerViewOne extends ViewPager {

    /**
     * The main looper runs turn on the UI thread, where the pager must be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays 0 until initial() is called; a value of 0 or less means no automatic turning.
     */
    private long interval;
    private LinearLayout ovalLayout;
    private int ovalItemLayout;
    private int ovalItemId;
    private int focusedBg;
    private int normalBg;
    private View.OnClickListener myOnClickListener;

    /**
     * Wraps around: with 3 pages, page 2 goes to (2 + 1) % 3 = 0 with a smooth scroll. With 0 or 1
     * page nothing moves, but the next turn is still scheduled.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            schedule();
        }
    };

    public BannerViewOne(Context context) {
        super(context);
        init();
    }

    public BannerViewOne(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The dots follow every page change: a swipe, an automatic turn or a setCurrentItem call.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markOval(position);
            }
        });
    }

    /**
     * Starts turning the pages every interval milliseconds.
     */
    public void initial(long interval) {
        this.interval = interval;
        schedule();
    }

    private void schedule() {
        // Removing first stops two chains of turns from running, e.g. when initial() is called
        // twice or a touch ends while a turn is pending.
        handler.removeCallbacks(turn);
        // Before attachment nothing is posted; onAttachedToWindow calls schedule() again later.
        if (interval > 0 && isAttachedToWindow()) {
            handler.postDelayed(turn, interval);
        }
    }

    /**
     * The indicator: one itemLayout per page in ovalLayout, whose view itemId gets the focused or
     * the normal background.
     */
    public void setOvalLayout(LinearLayout ovalLayout, int itemLayout, int itemId, int focusedBg, int normalBg) {
        this.ovalLayout = ovalLayout;
        this.ovalItemLayout = itemLayout;
        this.ovalItemId = itemId;
        this.focusedBg = focusedBg;
        this.normalBg = normalBg;
        // Builds the dots right away for whatever adapter is set. If none is set yet, the
        // adapter's attach() rebuilds them.
        refreshOval();
    }

    public void setMyOnClickListener(View.OnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    View.OnClickListener getMyOnClickListener() {
        return myOnClickListener;
    }

    /**
     * Rebuilds the indicator for the adapter's current pages.
     */
    void refreshOval() {
        if (ovalLayout == null) {
            return;
        }
        // Clears every child of ovalLayout, so that layout should hold only the dots.
        ovalLayout.removeAllViews();
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With 0 or 1 page no dots are shown, and the layout is left empty.
        if (count <= 1) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < count; i++) {
            // attachToRoot is true, so each dot is added to ovalLayout as it is inflated. The i-th
            // child is therefore page i's dot.
            inflater.inflate(ovalItemLayout, ovalLayout, true);
        }
        markOval(getCurrentItem());
    }

    private void markOval(int position) {
        if (ovalLayout == null) {
            return;
        }
        for (int i = 0; i < ovalLayout.getChildCount(); i++) {
            // Looks up itemId within each dot's layout. A dot whose layout lacks that id is
            // skipped.
            View dot = ovalLayout.getChildAt(i).findViewById(ovalItemId);
            if (dot != null) {
                dot.setBackgroundResource(i == position ? focusedBg : normalBg);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Holding a page stops the turning; letting go starts it again.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Cancels the pending turn. schedule() on UP or CANCEL then waits a full interval
            // again.
            handler.removeCallbacks(turn);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts turning when the view is attached again, as long as initial() has set an
        // interval.
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super so that no turn runs on a detached pager.
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
