package com.branoro.commonui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app store's install button: a rounded button whose label says what a click does; while a
 * module downloads, the part of the button given by the progress (0..100) is filled. State 0 is
 * the normal button (add, download, update), state 3 an installed module (open), drawn as an
 * outline.
 */
public class ProgressButton2 extends AppCompatTextView {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_OPEN = 3;
    private static final int STATE_DOWNLOADING = 1;

    private static final int COLOR = Color.parseColor("#FF2D7CF6");
    private static final int COLOR_SECOND = Color.parseColor("#FFCFE0FC");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int state = STATE_NORMAL;
    private float progress;

    public ProgressButton2(Context context) {
        this(context, null);
    }

    public ProgressButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setWillNotDraw(false);
        applyTextColor();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        applyTextColor();
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Shows the download progress, 0..100; the button is in the downloading state from then on
     * until setState is called.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        this.state = STATE_DOWNLOADING;
        applyTextColor();
        invalidate();
    }

    public void setCurrentText(int resId) {
        setText(resId);
    }

    private void applyTextColor() {
        setTextColor(state == STATE_NORMAL ? Color.WHITE : state == STATE_DOWNLOADING ? Color.DKGRAY : COLOR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getResources().getDisplayMetrics().density;
        float radius = getHeight() / 2f;
        rect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        if (state == STATE_DOWNLOADING) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(COLOR_SECOND);
            canvas.drawRoundRect(rect, radius, radius, paint);
            canvas.save();
            canvas.clipRect(0, 0, getWidth() * progress / 100f, getHeight());
            paint.setColor(COLOR);
            canvas.drawRoundRect(rect, radius, radius, paint);
            canvas.restore();
        } else {
            paint.setStyle(state == STATE_NORMAL ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(COLOR);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        super.onDraw(canvas);
    }
}
