package com.drarezo.widget.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The popup menu's bubble: a rounded box in the background colour with a small triangle on one
 * side pointing at the anchor. Direction: 0 left, 1 top, 2 right, 3 bottom; the triangle sits at
 * the middle of that side, moved along it by the triangle offset (px).
 */
public class MenuBubbleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF box = new RectF();
    private final int triangle;
    private int direction;
    private int radius;
    private int triangleOffset;

    public MenuBubbleLayout(Context context) {
        this(context, null);
    }

    public MenuBubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        triangle = (int) (8 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setDirection(int direction) {
        this.direction = direction;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setTriangleOffset(int triangleOffset) {
        this.triangleOffset = triangleOffset;
        invalidate();
    }

    /** The colour fills the bubble shape instead of the whole view. */
    @Override
    public void setBackgroundColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        box.set(direction == 0 ? triangle : 0, direction == 1 ? triangle : 0,
                direction == 2 ? w - triangle : w, direction == 3 ? h - triangle : h);
        path.reset();
        path.addRoundRect(box, radius, radius, Path.Direction.CW);
        float cx = w / 2f + triangleOffset;
        float cy = h / 2f + triangleOffset;
        switch (direction) {
            case 0:
                path.moveTo(box.left, cy - triangle);
                path.lineTo(0, cy);
                path.lineTo(box.left, cy + triangle);
                break;
            case 1:
                path.moveTo(cx - triangle, box.top);
                path.lineTo(cx, 0);
                path.lineTo(cx + triangle, box.top);
                break;
            case 2:
                path.moveTo(box.right, cy - triangle);
                path.lineTo(w, cy);
                path.lineTo(box.right, cy + triangle);
                break;
            default:
                path.moveTo(cx - triangle, box.bottom);
                path.lineTo(cx, h);
                path.lineTo(cx + triangle, box.bottom);
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
