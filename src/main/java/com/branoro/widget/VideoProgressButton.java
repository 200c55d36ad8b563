/*
 * setState and setProcess store the values that onDraw reads, and both call invalidate to redraw.
 * Every state first draws a translucent dark disc. PROGRESS then draws only a white arc that
 * sweeps clockwise from the top. START and COMPLETE draw a white ring and a glyph sized from half
 * the radius.
 */
package com.branoro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round button over a video thumbnail: START (not downloaded yet) shows a download arrow,
 * PROGRESS shows how much of the download is done as a ring (process is a fraction 0..1),
 * COMPLETE shows a play triangle.
 */
public class VideoProgressButton extends View {

    public enum STATE {
        START,
        PROGRESS,
        COMPLETE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private final Path path = new Path();
    private STATE state = STATE.START;
    private float process;

    public VideoProgressButton(Context context) {
        this(context, null);
    }

    public VideoProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 3 dp. It also insets the radius in onDraw, so the ring stays inside the
        // view's bounds.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public STATE getState() {
        return state;
    }

    public void setState(STATE state) {
        this.state = state;
        invalidate();
    }

    public void setProcess(float process) {
        // Clamped to 0..1, e.g. 1.5 becomes 1 and -0.2 becomes 0, so the arc never sweeps more
        // than 360 degrees.
        this.process = Math.max(0f, Math.min(1f, process));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is 48 dp. resolveSize uses an exact size from the parent as given,
        // and caps this size at an AT_MOST limit.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Nothing is drawn before the view has a size.
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example: a 96 px view at a density of 2 has a 6 px stroke, so the radius is 42.
        float radius = size / 2f - paint.getStrokeWidth();
        paint.setStyle(Paint.Style.FILL);
        // Semi-transparent black: alpha 0x88 over black.
        paint.setColor(0x88000000);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        if (state == STATE.PROGRESS) {
            arc.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // -90 degrees starts the arc at 12 o'clock. A process of 0.25 sweeps 90 degrees,
            // ending at 3 o'clock. The early return leaves out the ring and glyph.
            canvas.drawArc(arc, -90, 360 * process, false, paint);
            return;
        }
        canvas.drawCircle(cx, cy, radius, paint);
        float r = radius / 2f;
        path.reset();
        // Play triangle pointing right, filled. With a radius of 42, r is 21, so it spans 42 px
        // from top to bottom.
        if (state == STATE.COMPLETE) {
            path.moveTo(cx - r / 2f, cy - r);
            path.lineTo(cx + r, cy);
            path.lineTo(cx - r / 2f, cy + r);
            path.close();
            paint.setStyle(Paint.Style.FILL);
        } else {
            // START: a vertical stroke with a V-shaped head at the bottom, drawn as a stroke.
            path.moveTo(cx, cy - r);
            path.lineTo(cx, cy + r);
            path.moveTo(cx - r / 2f, cy + r / 2f);
            path.lineTo(cx, cy + r);
            path.lineTo(cx + r / 2f, cy + r / 2f);
        }
        canvas.drawPath(path, paint);
    }
}
