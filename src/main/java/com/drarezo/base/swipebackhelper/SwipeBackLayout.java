/*
 * Wraps an activity's content in this layout and moves it with a ViewDragHelper that tracks only
 * the left edge. Touch events reach the helper only while the gesture is enabled. An edge touch
 * can make the activity translucent and notifies the listeners; it captures the view only if that
 * view is the content. Each move stores the left offset and the fraction of the width, reports
 * both to the listeners, and finishes the activity once the content is fully out. On release the
 * content either slides out or settles back, and computeScroll keeps that animation running.
 * attachToActivity must run before a drag can capture anything.
 */
package com.drarezo.base.swipebackhelper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.drarezo.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an activity's content and lets the user drag it to the right from the left edge; released
 * past the threshold, the content slides out and the activity finishes.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Fraction of the content width past which a release with zero horizontal velocity closes the
     * page. For example, on 1080 px content a stop at 330 px gives 0.305 and closes, while 300 px
     * gives 0.278 and slides back.
     */
    private static final float SCROLL_THRESHOLD = 0.3f;

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private Activity activity;
    private View contentView;
    private boolean enable = true;
    private boolean convertTranslucent = true;
    private boolean pageTranslucent;
    /**
     * Left offset of the content in pixels, kept so that onLayout places the content here and a
     * relayout during a drag does not snap it back.
     */
    private int contentLeft;
    /**
     * contentLeft divided by the content width, set on each move and read on release.
     */
    private float scrollPercent;

    public SwipeBackLayout(Context context) {
        super(context);
        setId(R.id.swipe_back_layout);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        // tryCaptureView checks this same edge for each pointer, so drags that start elsewhere are
        // never captured.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * Moves the activity's decor content into this layout.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // The decor's first child is removed before addView, because Android refuses to add a view
        // that still has a parent. This layout then takes its place in the decor.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    public void setConvertTranslucent(boolean convertTranslucent) {
        this.convertTranslucent = convertTranslucent;
    }

    /**
     * Whether the swipe has turned the activity translucent (and not back yet).
     */
    public boolean isPageTranslucent() {
        return pageTranslucent;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Whether the content is being dragged or is settling after a drag.
     */
    public boolean isSliding() {
        // Also true while the helper is idle but the content rests away from 0, until
        // resetContentViewPosition runs.
        return dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE || contentLeft != 0;
    }

    /**
     * Puts the content back at its place.
     */
    public void resetContentViewPosition() {
        if (contentView != null) {
            // contentLeft is cleared first so the next onLayout keeps the content at 0. The offset
            // of minus the current left returns it there from any position.
            contentLeft = 0;
            contentView.offsetLeftAndRight(-contentView.getLeft());
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enable) {
            return false;
        }
        // An ArrayIndexOutOfBoundsException from the helper is swallowed, and the event is left to
        // the children.
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here while the gesture is enabled.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView != null) {
            // The content is laid out at contentLeft with its measured size and its top at 0.
            contentView.layout(contentLeft, 0, contentLeft + contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle by one step; invalidation continues until
        // continueSettling reports that the settle is done.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // The translucency switch and the onEdgeTouch calls happen on every edge touch, even
            // when the touched child is not the content.
            boolean edge = dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
            if (edge) {
                if (convertTranslucent && activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Activity.setTranslucent is public from API level 30 (R). Its result records
                    // whether the window did turn translucent.
                    pageTranslucent = activity.setTranslucent(true);
                }
                // Listeners are iterated over a copy, so a listener may add or remove listeners
                // without a ConcurrentModificationException.
                for (SwipeListener listener : new ArrayList<>(listeners)) {
                    listener.onEdgeTouch();
                }
            }
            return child == contentView && edge;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // Any positive range makes the helper apply horizontal touch slop, so a drag is still
            // captured over clickable children.
            return 1;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps the content within 0 and its width. On 1080 px, a left of -20 becomes 0 and
            // 1200 becomes 1080.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            // For example, a left of 540 on a width of 1080 gives 0.5.
            scrollPercent = Math.abs((float) left / contentView.getWidth());
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onSwipeLayoutScroll(scrollPercent, left);
            }
            invalidate();
            // The fraction reaches 1 only when the clamp gives left equal to the width.
            // isFinishing stops finish from repeating on later position updates, and the zero
            // transition drops the exit animation because the content has already slid away.
            if (scrollPercent >= 1 && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // A rightward fling closes at any distance, and a leftward fling always returns. For
            // example, xvel -50 with scrollPercent 0.9 stays open.
            boolean close = xvel > 0 || (xvel == 0 && scrollPercent > SCROLL_THRESHOLD);
            int left = close ? releasedChild.getWidth() : 0;
            if (close) {
                for (SwipeListener listener : new ArrayList<>(listeners)) {
                    listener.onScrollToClose();
                }
            } else if (convertTranslucent && activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // A page that returns turns translucency off again; a closing page keeps it
                // because it finishes.
                activity.setTranslucent(false);
                pageTranslucent = false;
            }
            // The settle runs through computeScroll. Reaching the width triggers finish in
            // onViewPositionChanged.
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
