/*
 * Draws a round record button: an outer and an inner filled circle, sized from the smaller of the
 * view's width and height, plus a progress arc that is drawn only while mState equals
 * STATE_PRESS_LONG_CLICK. The colours are read once from styled attributes in the constructor.
 * onMeasure calls initValues to compute the radii, stroke width and arc bounds, and onDraw reads
 * those fields, so drawing depends on measurement having run first.
 */
package com.drarezo.camera;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.cameraview.R;

public class RecordButton extends View{

    public static final int STATE_NULL = 0;
    public static final int STATE_PRESS_CLICK = 1;
    public static final int STATE_UNPRESS_CLICK = 2;
    public static final int STATE_PRESS_LONG_CLICK = 3;
    public static final int STATE_UNPRESS_LONG_CLICK = 4;

    //按钮状态
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;

    private int mButtonState = BUTTON_STATE_ONLY_CAPTURE;
    private Paint mPaint;
    private int mInnerCycleColor;
    private int mOutsideCycleColor;
    private int mProgressColor;
    private int mCenterX,mCenterY;
    private int mHeight,mWidth;
    private float mRadius,mInnerRadius,mOutsideRadius,mOutsideAddSize,mInnerReduceSize,mStrokeWidth;
    private int mSideLength;
    private int mState;
    private RectF mRectF;
    private float mEventY = 0;
    private ValueAnimator mRecordAnim = ValueAnimator.ofFloat(0,362);
    private int mDuration = 10000;
    private boolean isRecorder;
    /**
     * Sweep angle of the arc in degrees, passed straight to drawArc: 0 draws nothing and 360 draws
     * a full ring.
     */
    private float mProgress = 0;

    public RecordButton(Context context) {
        this(context,null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An attribute missing from the XML falls back to its default: opaque white for the inner
        // circle, white with 0x80 alpha for the outer circle, and a fixed opaque progress colour.
        // The array must be recycled only after every read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.VRRecordButton,defStyleAttr,0);
        mInnerCycleColor = typedArray.getColor(R.styleable.VRRecordButton_inner_cycle_color,0xFFFFFFFF);
        mOutsideCycleColor = typedArray.getColor(R.styleable.VRRecordButton_outside_cycle_color,0x80FFFFFF);
        mProgressColor = typedArray.getColor(R.styleable.VRRecordButton_progress_color,0xFF4F9AF5);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mProgress = 0;
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        initValues();
    }

    /**
     * Worked example with a 200x300 view: side 200, halfSize 100, outer add 20, outer radius 80,
     * inner radius 60, inner reduce 15, stroke 12, centre (100,150).
     */
    private void initValues() {
        mSideLength = Math.min(mWidth,mHeight);
        float halfSize = mSideLength/2f;
        mRadius = halfSize;
        mOutsideAddSize = halfSize/5;
        mOutsideRadius = mRadius-mOutsideAddSize;
        mInnerRadius = mOutsideRadius*3/4;
        mInnerReduceSize = mInnerRadius/4;
        mStrokeWidth = mOutsideRadius*3/20;
        mCenterX = mWidth/2;
        mCenterY = mHeight/2;

        mRectF = new RectF(mCenterX - (mOutsideRadius + mOutsideAddSize + mStrokeWidth/2f),
                mCenterY - (mOutsideRadius + mOutsideAddSize + mStrokeWidth/2f),
                mCenterX + (mOutsideRadius + mOutsideAddSize + mStrokeWidth/2f),
                mCenterY + (mOutsideRadius + mOutsideAddSize + mStrokeWidth/2f));

        // This replaces the centred rectangle built just above. The arc bounds are a square of
        // side mSideLength taken from the view's top-left corner and inset by half the stroke
        // width, so the stroke stays inside it; with side 200 and stroke 12 it spans 6 to 194.
        mRectF = new RectF(0 + mStrokeWidth/2f, 0 + mStrokeWidth/2f,
                mSideLength - mStrokeWidth/2f, mSideLength - mStrokeWidth/2f);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        //draw outside circle
        mPaint.setStyle(Paint.Style.FILL);
        // The style is set back to FILL on every draw because the arc branch below leaves the
        // shared Paint in STROKE mode.
        mPaint.setColor(mOutsideCycleColor);
        canvas.drawCircle(mCenterX,mCenterY,mOutsideRadius,mPaint);
        mPaint.setColor(mInnerCycleColor);
        canvas.drawCircle(mCenterX,mCenterY,mInnerRadius,mPaint);

        if (mState == STATE_PRESS_LONG_CLICK){
            mPaint.setAntiAlias(true);
            mPaint.setColor(mProgressColor);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mStrokeWidth);
            // A start angle of -90 puts the arc's start at 12 o'clock, and the arc sweeps
            // clockwise by mProgress degrees.
            canvas.drawArc(mRectF, -90, mProgress, false, mPaint);
        }
    }
}
