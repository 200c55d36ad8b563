/*
 * Lets the user drag a page down to close it. onInterceptTouchEvent claims a gesture once it moves
 * down past the touch slop. From then on onTouchEvent moves and scales every child through dragTo,
 * which also reports progress to the listener. On release the page either reports onDismiss or
 * animates the children back through restore, which reports onCancel at the end. mDragging and
 * mProgress carry the gesture state between these methods.
 */
package com.drarezo.session.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A page that can be dragged down to close it. While dragging, the content follows the finger
 * and shrinks, and the listener hears how far the drag has gone (0 = at rest, 1 = a full height).
 * Released past DISMISS_FRACTION of the height it reports onDismiss; otherwise the content slides
 * back and it reports onCancel.
 */
public class DismissFrameLayout extends FrameLayout {
    /**
     * Fraction of the view height the finger must travel down before a release dismisses: 150 px
     * on a 1000 px tall view.
     */
    private static final float DISMISS_FRACTION = 0.15f;
    private static final float MIN_SCALE = 0.5f;

    public interface OnDismissListener {
        void onScaleProgress(float scale);

        void onDismiss();

        void onCancel();
    }

    private final int mTouchSlop;
    private OnDismissListener mDismissListener;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private float mProgress;

    public DismissFrameLayout(Context context) {
        this(context, null);
    }

    public DismissFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDismissListener(OnDismissListener listener) {
        mDismissListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the reference point fixed while the children
                // themselves are being moved.
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - mDownX;
                float dy = ev.getRawY() - mDownY;
                // Only a one-finger drag that goes down more than sideways starts a dismiss.
                if (ev.getPointerCount() == 1 && dy > mTouchSlop && dy > Math.abs(dx)) {
                    mDragging = true;
                    // Returning true takes the rest of the gesture from the children, so later
                    // events arrive in onTouchEvent with mDragging set.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragTo(ev.getRawX() - mDownX, ev.getRawY() - mDownY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Only a release past the threshold dismisses; the children stay where they were
                // dragged, and closing the page is left to the listener. A cancel always slides
                // back.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && mProgress > DISMISS_FRACTION) {
                    if (mDismissListener != null) {
                        mDismissListener.onDismiss();
                    }
                } else {
                    restore();
                }
                return true;
            default:
                // All other actions are consumed while dragging, including extra pointers.
                return true;
        }
    }

    private void dragTo(float dx, float dy) {
        int height = getHeight();
        // Progress is the downward drag over the height, clamped to 0..1. With a height of 1000
        // and dy 300 it is 0.3, giving a scale of 1 - 0.5 * 0.3 = 0.85. A zero height gives 0.
        mProgress = height <= 0 ? 0 : Math.max(0f, Math.min(1f, dy / height));
        float scale = 1 - (1 - MIN_SCALE) * mProgress;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(dx);
            // Sideways movement follows the finger freely, but the content never moves above its
            // resting place.
            getChildAt(i).setTranslationY(Math.max(0, dy));
            getChildAt(i).setScaleX(scale);
            getChildAt(i).setScaleY(scale);
        }
        if (mDismissListener != null) {
            // The listener receives the progress in 0..1, not the scale.
            mDismissListener.onScaleProgress(mProgress);
        }
    }

    private void restore() {
        // Only the first child's translation is read, as every child was moved by the same
        // amounts.
        float startX = getChildCount() > 0 ? getChildAt(0).getTranslationX() : 0;
        float startY = getChildCount() > 0 ? getChildAt(0).getTranslationY() : 0;
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            // Shrinks both offsets by the same factor, so progress and scale ease back to 0 and 1
            // together.
            dragTo(startX * f, startY * f);
            // The animator ends exactly on its end value, so this fires once, on the last frame.
            if (f == 0f) {
                mProgress = 0;
                if (mDismissListener != null) {
                    mDismissListener.onCancel();
                }
            }
        });
        animator.start();
    }
}
