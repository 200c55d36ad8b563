/*
 * Draws a translucent dark overlay with a centered whole-number percentage over an image while its
 * progress is in [0, 1), and notifies a listener when an image is set. setPercent stores the value
 * and invalidates; draw paints the image through the superclass, then the overlay on the cached
 * rect that onSizeChanged or the first draw fills through updateRect.
 */
package com.drarezo.session.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.drarezo.util.SizeUtils;

/**
 * 上传中图片垫底View，可显示进度
 */
public class LoadingImageView extends AppCompatImageView {

    private Rect viewRect;
    private RectF viewRectF;
    private Paint bgPaint;
    private Paint textPaint;
    private static final int LOADING_BACKGROUND_COLOR = 0x70000000;
    private static final int LOADING_TEXT_SIZE = 16;
    private static final int LOADING_TEXT_COLOR = Color.WHITE;
    private static int PADDING = 0;

    private int offsetY;
    private float percent = 1;
    private boolean showText = true;
    private OnLoadImageListener onLoadImageListener;
    private int tipTextSize = LOADING_TEXT_SIZE;

    /**
     * Progress value used by the most recent draw; it starts at -1, so the first setPercent
     * invalidates unless it is also -1.
     */
    float lastDrawPercent = -1;

    public void init() {
        viewRect = new Rect();
        viewRectF = new RectF();
        bgPaint = new Paint();
        bgPaint.setColor(LOADING_BACKGROUND_COLOR);
        bgPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(LOADING_TEXT_COLOR);
        textPaint.setAntiAlias(true);
        int tSize = SizeUtils.dp2px(getContext(), tipTextSize);
        textPaint.setTextSize(tSize);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Baseline offset below the rect's center so the text sits vertically centered, e.g.
        // ascent -30 and leading 0 give (30 - 6) / 2 = 12 px.
        offsetY = (int) (Math.ceil(fm.leading - fm.ascent) - 6) / 2;
    }

    public LoadingImageView(Context context) {
        super(context);
        init();
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateRect();
    }

    /**
     * 设置进度
     *
     * @param percent 进度 0~1
     */
    public void setPercent(float percent) {
        this.percent = percent;
        // Skips the redraw when the value equals what was last drawn.
        if (percent != lastDrawPercent) {
            Log.i("LoadingImageView", lastDrawPercent + "," + this.percent);
            invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        float percent = this.percent;
        super.draw(canvas);
        // The overlay appears only for 0 <= percent < 1, so the default 1 and negative values
        // leave the image uncovered; it is painted after super.draw so it lies on top of the
        // image.
        if (percent < 1 && percent >= 0) {
            // The rect can still be empty when drawing happens before a size change is reported.
            if (viewRect.width() == 0)
                updateRect();
            Log.i("IMAGE_PROCESS", "IMAGE_PROCESS:" + viewRect.width() + "," + viewRect.height());
            canvas.drawRoundRect(viewRectF, 0, 0, bgPaint);
            if (percent >= 0 && showText) {
                // The value is truncated, e.g. 0.456 gives "45%", and x is shifted left by half
                // the measured width to center the text.
                String tip = (int) (percent * 100) + "%";
                float textWidth = textPaint.measureText(tip);
                canvas.drawText(tip, viewRect.centerX() - textWidth / 2, viewRect.centerY() + offsetY, textPaint);
            }
        }
        lastDrawPercent = percent;
    }

    private void updateRect() {
        getDrawingRect(viewRect);
        viewRectF.set(viewRect);
        // A nonzero PADDING insets the float rect by PADDING on every side, e.g. PADDING 4 on a
        // 100 px wide view gives left 4 and right 96.
        if (PADDING != 0) {
            viewRectF.offsetTo(PADDING, PADDING);
            viewRectF.bottom -= 2 * PADDING;
            viewRectF.right -= 2 * PADDING;
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // The listener fires before the drawable is applied and only for a non-null drawable,
        // while setImageResource fires it for any id.
        if (onLoadImageListener != null && drawable != null) {
            onLoadImageListener.onLoad();
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        if (onLoadImageListener != null) {
            onLoadImageListener.onLoad();
        }
        super.setImageResource(resId);
    }

    public void setOnLoadImageListener(OnLoadImageListener onLoadImageListener) {
        this.onLoadImageListener = onLoadImageListener;
    }

    public interface OnLoadImageListener {
        void onLoad();
    }
}
