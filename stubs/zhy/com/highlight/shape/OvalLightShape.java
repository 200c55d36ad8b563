/*
 * Stand-in for zhy.com.highlight.shape.OvalLightShape of the highlight guide library (not served):
 * cuts an oval around the highlighted view out of the mask, grown by dx/dy, with a soft edge of
 * blurRadius.
 */
package zhy.com.highlight.shape;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class OvalLightShape implements HighLight.LightShape {
    private final float dx;
    private final float dy;
    private final float blurRadius;

    public OvalLightShape(float dx, float dy, float blurRadius) {
        this.dx = dx;
        this.dy = dy;
        this.blurRadius = blurRadius;
    }

    @Override
    public void shape(Canvas canvas, RectF viewRect, Paint paint) {
        RectF oval = new RectF(viewRect);
        oval.inset(-dx, -dy);
        if (blurRadius > 0) {
            paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID));
        }
        canvas.drawOval(oval, paint);
        paint.setMaskFilter(null);
    }
}
