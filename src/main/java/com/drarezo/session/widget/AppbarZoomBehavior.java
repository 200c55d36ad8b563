/*
 * Stretches a fully expanded app bar when the user drags further down, then shrinks it back.
 * onLayoutChild records the resting height and onNestedPreScroll sends touch pulls and pushes to
 * zoom, which keeps the stretch in mTotalDy and moves the bar's bottom through setBottom.
 * onStopNestedScroll animates the bottom back to the rest height. A nested scroll that starts
 * during that animation cancels it and resumes the stretch from the bar's current bottom.
 */
package com.drarezo.session.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar behaviour that lets a fully expanded app bar be pulled further down: the bar grows by
 * half the overscroll, up to MAX_ZOOM_HEIGHT, and springs back to its own height when the scroll
 * ends. The listener hears every new bottom so views can move with it.
 */
public class AppbarZoomBehavior extends AppBarLayout.Behavior {
    private static final float MAX_ZOOM_HEIGHT = 500f;

    public interface BottomChangeListener {
        void change(AppBarLayout appBarLayout, int bottom);
    }

    private BottomChangeListener mBottomChangeListener;
    /**
     * -1 until the first layout; onNestedPreScroll does not zoom while this is not positive.
     */
    private int mAppbarHeight = -1;
    private float mTotalDy;
    private boolean mZooming;
    private ValueAnimator mRecoverAnimator;

    public AppbarZoomBehavior() {
        super();
    }

    public AppbarZoomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBottomChangeListener(BottomChangeListener listener) {
        mBottomChangeListener = listener;
    }

    /** Height of the app bar at rest, before any zoom. */
    public int getAppbarHeight() {
        return mAppbarHeight;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout abl, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, abl, layoutDirection);
        // The rest height is retaken only when no zoom is under way, so a layout pass during a
        // stretch does not adopt the stretched height.
        if (mAppbarHeight < 0 || !mZooming) {
            mAppbarHeight = abl.getHeight();
        }
        return handled;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child,
                                       @NonNull View directTargetChild, View target, int nestedScrollAxes, int type) {
        boolean started = super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
        if (started && mRecoverAnimator != null && mRecoverAnimator.isRunning()) {
            mRecoverAnimator.cancel();
            // Resumes the stretch from where the cancelled animation left the bar: a bottom of 700
            // with a rest height of 600 gives 100, clamped to 0..500.
            mTotalDy = Math.max(0, Math.min(MAX_ZOOM_HEIGHT, child.getBottom() - mAppbarHeight));
            mZooming = mTotalDy > 0;
        }
        return started;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // A pull down counts only for finger drags, not flings, and only while the bar is at or
        // past its rest height. A push up is taken while the bar is still stretched. Consuming all
        // of dy keeps the scrolling child still meanwhile.
        boolean pullingDown = dy < 0 && child.getBottom() >= mAppbarHeight && type == ViewCompat.TYPE_TOUCH;
        if (mAppbarHeight > 0 && (pullingDown || (dy > 0 && child.getBottom() > mAppbarHeight))) {
            zoom(child, dy);
            consumed[1] = dy;
            return;
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    private void zoom(AppBarLayout abl, int dy) {
        mZooming = true;
        // Half of each move is applied. From 0, dy -40 gives 20, and a following dy +10 gives 15.
        // The clamp stops a push up from shrinking the bar below its rest height.
        mTotalDy = Math.max(0, Math.min(MAX_ZOOM_HEIGHT, mTotalDy - dy / 2f));
        setBottom(abl, (int) (mAppbarHeight + mTotalDy));
    }

    private void setBottom(AppBarLayout abl, int bottom) {
        abl.setBottom(bottom);
        if (mBottomChangeListener != null) {
            mBottomChangeListener.change(abl, bottom);
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl,
                                   @NonNull View target, int type) {
        if (mZooming && mTotalDy > 0) {
            // Animates from the current bottom to the rest height over 200 ms. The state is
            // cleared at once, so only a scroll that interrupts the animation picks the stretch up
            // again.
            mRecoverAnimator = ValueAnimator.ofInt(abl.getBottom(), mAppbarHeight);
            mRecoverAnimator.setDuration(200);
            mRecoverAnimator.addUpdateListener(a -> setBottom(abl, (int) a.getAnimatedValue()));
            mRecoverAnimator.start();
            mTotalDy = 0;
            mZooming = false;
        }
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }
}
