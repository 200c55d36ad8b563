/*
 * Draws a pill or dot badge over a target view by sharing a FrameLayout with it, at that
 * container's size. The number set through setBadgeNumber drives visibility, the text from
 * getBadgeText and the shape computed in onDraw. The rectangle computed there is also what
 * onTouchEvent hit-tests. Gravity, offset, text size and shadow only change paint or position
 * state and trigger a redraw.
 */
package com.drarezo.widget.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * The badge drawn over its target: bindTarget puts the target and this view in one FrameLayout
 * where the target stood, the target filling the size its parent gives that FrameLayout; the badge
 * is painted at its gravity corner plus the offset. When draggable, touching the badge reports the
 * drag states to the listener.
 */
public class QBadgeView extends View implements Badge {

    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Badge bounds from the latest onDraw, reused by onTouchEvent for the touch test.
     */
    private final RectF mRect = new RectF();
    private View mTarget;
    private int mBadgeNumber;
    /**
     * Default is the top corner on the end side, which is the right side in left-to-right layouts.
     */
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mOffsetX;
    private float mOffsetY;
    private boolean mShowShadow = true;
    private boolean mDraggable;
    private OnDragStateChangedListener mDragListener;

    public QBadgeView(Context context) {
        super(context);
        mBadgePaint.setColor(0xFFE84E40);
        // The shadow has a one dp blur and sits one dp lower, in faint black. With the shadow off,
        // both radius and offset are 0.
        mBadgePaint.setShadowLayer(mShowShadow ? dp(1) : 0, 0, mShowShadow ? dp(1) : 0, 0x33000000);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(dp(11));
        // Software layer: with hardware acceleration, shadow layers on shapes other than text are
        // only drawn on newer platform versions.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public Badge bindTarget(View target) {
        if (target == null) {
            throw new IllegalStateException("target view can not be null");
        }
        // Removing this view from a previous container first lets a badge be rebound to another
        // target.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewParent parent = target.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            // The container takes the target's index and layout params, so the parent lays it out
            // where the target was. clipChildren false lets children draw past their own bounds,
            // e.g. with a negative offset.
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            group.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            container.setClipChildren(false);
            group.addView(container, index, params);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // A target with no ViewGroup parent is only recorded, and the badge is not added anywhere.
        mTarget = target;
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        mBadgeNumber = badgeNumber;
        // Zero hides the whole view, so it also takes no touches. Any other number, including a
        // negative one, shows it.
        setVisibility(badgeNumber == 0 ? GONE : VISIBLE);
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return mBadgeNumber;
    }

    /** The text shown: "" for a dot, "99+" above 99. */
    public String getBadgeText() {
        // Negative numbers show as a dot: 150 gives "99+", 7 gives "7", and -3 gives an empty
        // text.
        if (mBadgeNumber < 0) {
            return "";
        }
        return mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics())
                : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        mShowShadow = showShadow;
        mBadgePaint.setShadowLayer(showShadow ? dp(1) : 0, 0, showShadow ? dp(1) : 0, 0x33000000);
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        // Offsets are stored in pixels, and onDraw measures them inward from the chosen edges.
        mOffsetX = isDpValue ? dp(offsetX) : offsetX;
        mOffsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setDraggable(boolean draggable) {
        mDraggable = draggable;
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        mDragListener = listener;
        return this;
    }

    @Override
    public void hide(boolean animate) {
        setBadgeNumber(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBadgeNumber == 0) {
            return;
        }
        String text = getBadgeText();
        // With the default 11dp text, a number pill is 15dp tall and at least as wide. A dot is an
        // 8dp square, so a corner radius of half the height makes it a circle.
        float height = text.isEmpty() ? dp(8) : mTextPaint.getTextSize() + dp(4);
        float width = text.isEmpty() ? height : Math.max(height, mTextPaint.measureText(text) + dp(8));
        // Horizontal gravity is resolved against layout direction so START and END work; vertical
        // gravity uses the raw bits.
        int horizontal = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        // Example: a 200px-wide view, a 20px badge, a 4px offset and END in left-to-right give
        // left = 200 - 20 - 4 = 176. Centered axes ignore the offset, and any vertical gravity
        // other than bottom or center is treated as top.
        float left = horizontal == Gravity.LEFT ? mOffsetX
                : horizontal == Gravity.CENTER_HORIZONTAL ? (getWidth() - width) / 2 : getWidth() - width - mOffsetX;
        float top = vertical == Gravity.BOTTOM ? getHeight() - height - mOffsetY
                : vertical == Gravity.CENTER_VERTICAL ? (getHeight() - height) / 2 : mOffsetY;
        mRect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(mRect, height / 2, height / 2, mBadgePaint);
        if (!text.isEmpty()) {
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            // Ascent is negative, so shifting the baseline by half of ascent plus descent centers
            // the glyphs vertically in the pill.
            canvas.drawText(text, mRect.centerX(), mRect.centerY() - (metrics.ascent + metrics.descent) / 2, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch reach the target below, since this view covers it in the
        // container.
        if (!mDraggable || mBadgeNumber == 0 || mDragListener == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down outside the drawn pill is declined, so the rest of that gesture does not
                // come here.
                if (!mRect.contains(event.getX(), event.getY())) {
                    return false;
                }
                mDragListener.onDragStateChanged(STATE_START, this, mTarget);
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragListener.onDragStateChanged(STATE_DRAGGING, this, mTarget);
                return true;
            // Release and cancel both report STATE_CANCELED; no other end state is sent.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragListener.onDragStateChanged(STATE_CANCELED, this, mTarget);
                return true;
            // Other actions, such as extra pointers, are consumed without a report.
            default:
                return true;
        }
    }
}
