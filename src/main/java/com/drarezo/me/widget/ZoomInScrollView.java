/*
 * A ScrollView that, when the user drags down while the content is at the top, enlarges a header
 * view and its RelativeLayout parent by a fraction of the finger travel. On release it animates
 * them back to their base size. The header is found by the tag "zoomView" inside the first child
 * after inflation, or it is set directly, and its measured width and height become the base size.
 * Scroll offset changes and zoom amounts go to optional listeners.
 */
package com.drarezo.me.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class ZoomInScrollView extends ScrollView {
    private OnScrollListener onScrollListener;
    private OnZoomListener onZoomListener;

    public interface OnScrollListener {
        void onScroll(int scrollX, int scrollY, int oldX, int oldY);
    }

    public interface OnZoomListener {
        void change(float rate);
    }

    private View mHeaderView;

    private float mLastInterceptX;
    private float mLastInterceptY;
    private boolean mIsPulling;

    /**
     * Turns finger travel into zoom pixels; with 0.5, a 200px pull grows the header by 100px.
     */
    private float mScaleRatio = 0.5f;//下拉时放大比例
    /**
     * Milliseconds of shrink animation per pixel of remaining growth, so 100px of growth takes
     * 60ms to undo.
     */
    private float mReplyRatio = 0.6f;//还原动画时长比例
    /**
     * Y coordinate where the current pull began, recorded on the first move made while scrolled to
     * the top.
     */
    private int mLastY;
    private int mHeaderHeight;
    private int mHeaderWidth;
    /**
     * Base height for the header's parent, taken from the header's own measured height so both
     * grow from the same starting value.
     */
    private int mHeaderParentHeight;

    public ZoomInScrollView(Context context) {
        this(context, null);
    }

    public ZoomInScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomInScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads the header's current measured size, so it gives real base values only once the header
     * has been measured; the next onSizeChanged reads them again.
     */
    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        mHeaderWidth = headerView.getMeasuredWidth();
        mHeaderHeight = mHeaderView.getMeasuredHeight();
        mHeaderParentHeight = mHeaderView.getMeasuredHeight();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Turns off the overscroll edge effect, so a downward drag at the top shows only the
        // header zoom.
        setOverScrollMode(OVER_SCROLL_NEVER);
        View child = getChildAt(0);
        if (child != null && (child instanceof ViewGroup)) {
            // Only the first child's hierarchy is searched; with no match mHeaderView stays null
            // and every touch method falls back to plain ScrollView behaviour.
            mHeaderView = ((ViewGroup) child).findViewWithTag("zoomView");
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mHeaderView == null) {
            return;
        }
        mHeaderWidth = mHeaderView.getMeasuredWidth();
        mHeaderHeight = mHeaderView.getMeasuredHeight();
        mHeaderParentHeight = mHeaderView.getMeasuredHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mHeaderView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastInterceptX = ev.getX();
                mLastInterceptY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Takes the gesture from child views once vertical travel since ACTION_DOWN
                // exceeds 50 pixels, so onTouchEvent receives the following moves.
                if (Math.abs(ev.getY() - mLastInterceptY) > 50) return true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mLastInterceptX = 0;
                mLastInterceptY = 0;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mHeaderView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A pull can start only when scrollY is 0; its first move sets the origin, so the
                // zoom starts from a distance of zero.
                if (!mIsPulling) {
                    if (getScrollY() != 0) return super.onTouchEvent(ev);
                    mLastY = (int) ev.getY();
                }
                float distance = ev.getY() - mLastY;
                // Movement above the origin is handed to normal scrolling and mIsPulling keeps its
                // value.
                if (distance < 0) return super.onTouchEvent(ev);
                distance *= mScaleRatio;
                mIsPulling = true;
                // Example: a finger 120px below the origin gives a 60px zoom.
                setZoom((int) distance);
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsPulling = false;
                // Runs on every up or cancel, even with no pull; in that case the width difference
                // is 0 and the animation only applies a zoom of zero.
                replyView();
                break;
        }
        return super.onTouchEvent(ev);
    }


    /**
     * @param distance 移动的距离
     */
    private void setZoom(float distance) {
        // Values over half the base height are ignored and the last applied size stays; with a
        // 300px base, anything over 150 is dropped.
        if (distance > mHeaderHeight * 0.5F) {
            return;
        }
        ViewGroup.LayoutParams params = mHeaderView.getLayoutParams();
        params.width = (int) (mHeaderWidth + distance);
        params.height = (int) (mHeaderHeight + distance);
        ((MarginLayoutParams) params).setMargins(-(params.width - mHeaderWidth) / 2, /*topMargins*/0, 0, 0);
        mHeaderView.setLayoutParams(params);
        // The header's parent must be a RelativeLayout whose own params are LinearLayout params;
        // any other layout throws ClassCastException.
        RelativeLayout parent = (RelativeLayout) mHeaderView.getParent();
        LinearLayout.LayoutParams parentParams = (LinearLayout.LayoutParams) parent.getLayoutParams();
        // The parent grows by the same distance so the taller header is not clipped.
        parentParams.height = (int) (mHeaderParentHeight + distance);
        parent.setLayoutParams(parentParams);
        if (onZoomListener != null) {
            onZoomListener.change(distance);
        }
    }

    /**
     * 执行还原动画
     */
    private void replyView() {
        // The current growth is measured width minus base width, because setZoom grows width and
        // height by the same amount.
        final float distance = mHeaderView.getMeasuredWidth() - mHeaderWidth;
        // 设置动画
        ValueAnimator anim = ObjectAnimator.ofFloat(distance, 0.0F).setDuration((long) (distance * mReplyRatio));
        anim.addUpdateListener(animation -> setZoom((Float) animation.getAnimatedValue()));
        anim.start();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Reports after ScrollView has applied the new offset.
        if (onScrollListener != null) onScrollListener.onScroll(l, t, oldl, oldt);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setOnZoomListener(OnZoomListener onZoomListener) {
        this.onZoomListener = onZoomListener;
    }
}
