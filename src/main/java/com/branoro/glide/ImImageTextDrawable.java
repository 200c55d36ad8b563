/*
 * Draws an optional icon and an optional single line of text as one block centred in the bounds,
 * the icon above the text with a gap of half a text height. draw works the layout out again from
 * the current bounds on each call, so the drawable fits whatever size a view gives it. Alpha and
 * colour filter go to both the text paint and the icon.
 */
package com.branoro.glide;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A picture with a line of text under it, both centred in the bounds (the placeholder of an image
 * message that cannot be shown: burnt after reading, expired...).
 */
public class ImImageTextDrawable extends Drawable {
    private final Drawable drawable;
    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The requested text size, kept so draw can shrink the text below it but never grow it past
     * it.
     */
    private final int textSize;

    public ImImageTextDrawable(Drawable drawable, String text, int textColor, int textSize) {
        this.drawable = drawable;
        this.text = text == null ? "" : text;
        this.textSize = textSize;
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // the tip shrinks to fit a small picture's width (with a little margin)
        paint.setTextSize(Math.min(textSize, paint.getTextSize() * bounds.width() * 0.9f / Math.max(1f, paint.measureText(text))));
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // An icon without an intrinsic size takes a third of the bounds; either way it is clamped
        // to the bounds.
        int iconWidth = drawable == null ? 0 : Math.min(drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : bounds.width() / 3, bounds.width());
        int iconHeight = drawable == null ? 0 : Math.min(drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : bounds.height() / 3, bounds.height());
        float gap = text.isEmpty() ? 0 : textHeight / 2;
        // E.g. bounds 300 high, icon 100, text 40 and gap 20 leave 140, so the block starts 70
        // below the top.
        float top = bounds.top + (bounds.height() - iconHeight - gap - (text.isEmpty() ? 0 : textHeight)) / 2f;
        if (drawable != null) {
            int left = bounds.left + (bounds.width() - iconWidth) / 2;
            drawable.setBounds(left, (int) top, left + iconWidth, (int) top + iconHeight);
            drawable.draw(canvas);
        }
        if (!text.isEmpty()) {
            // The ascent is negative, so subtracting it puts the baseline one ascent below the top
            // of the text line.
            canvas.drawText(text, bounds.exactCenterX(), top + iconHeight + gap - fm.ascent, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the area around the icon and text is left undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
