package com.branoro.widget.watermark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

/**
 * Lays a watermark over a view as its foreground: the given text repeated in slanted rows.
 */
public class WaterContainer {

    public static void wrap(View view, String text) {
        wrap(view, TextUtils.isEmpty(text) ? null : getDefaultDrawable(view.getContext(), text));
    }

    /** A null drawable takes the watermark off the view. */
    public static void wrap(View view, Drawable drawable) {
        view.setForeground(drawable);
    }

    /** The watermark laid over the view, or null when it has none. */
    public static Drawable getWaterDrawable(View view) {
        return view.getForeground();
    }

    public static Drawable getDefaultDrawable(Context context, String text) {
        return new WaterDrawable(text, context.getResources().getDisplayMetrics().density);
    }

    static class WaterDrawable extends Drawable {
        private final String text;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float gap;

        WaterDrawable(String text, float density) {
            this.text = text;
            paint.setColor(Color.argb(40, 0, 0, 0));
            paint.setTextSize(14 * density);
            gap = 60 * density;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float step = paint.measureText(text) + gap;
            int diagonal = (int) Math.hypot(b.width(), b.height());
            canvas.save();
            canvas.translate(b.left, b.top);
            canvas.rotate(-30, b.width() / 2f, b.height() / 2f);
            for (float y = -diagonal / 2f; y < b.height() + diagonal / 2f; y += gap) {
                for (float x = -diagonal / 2f; x < b.width() + diagonal / 2f; x += step) {
                    canvas.drawText(text, x, y, paint);
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
