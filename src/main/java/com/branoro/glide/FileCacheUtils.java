package com.branoro.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.branoro.model.OrganizationUser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

/**
 * Bitmaps the avatar interceptors make themselves: the text avatar of a user without a photo and
 * the grid of member avatars of a group.
 */
public final class FileCacheUtils {

    private FileCacheUtils() {
    }

    /** The bitmap as a PNG stream, for a fetcher to hand to Glide. */
    public static InputStream bitmapToStream(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    /**
     * A size x size circle in the given colour with the last two characters of the user's name
     * (or uid) in white.
     */
    public static Bitmap getTextBitmap(Context context, OrganizationUser user, int size, int color) {
        String name = TextUtils.isEmpty(user.getName()) ? user.getUid() : user.getName();
        if (name == null) {
            name = "";
        }
        name = name.trim();
        String text = name.length() > 2 ? name.substring(name.length() - 2) : name;

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);

        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 3f);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = size / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, size / 2f, baseline, paint);
        return bitmap;
    }

    /**
     * A group avatar: up to four member bitmaps in a grid (one whole, two side by side, three as
     * one over two, four as two by two) on a rounded square of the given colour, with padding
     * around the grid and a gap of the stroke width between the cells.
     */
    public static Bitmap getAvatar(List<Bitmap> bitmaps, int size, int padding, int stroke, int color) {
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(color);
        canvas.drawRoundRect(new RectF(0, 0, size, size), size / 8f, size / 8f, paint);

        int count = Math.min(4, bitmaps.size());
        if (count == 0) {
            return result;
        }
        int inner = size - 2 * padding;
        int cell = count == 1 ? inner : (inner - stroke) / 2;
        for (int i = 0; i < count; i++) {
            int left;
            int top;
            if (count == 1) {
                left = padding;
                top = padding;
            } else if (count == 2) {
                left = padding + i * (cell + stroke);
                top = padding + (inner - cell) / 2;
            } else if (count == 3 && i == 0) {
                left = padding + (inner - cell) / 2;
                top = padding;
            } else {
                int index = count == 3 ? i + 1 : i;
                left = padding + (index % 2) * (cell + stroke);
                top = padding + (index / 2) * (cell + stroke);
            }
            Bitmap bitmap = bitmaps.get(i);
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new Rect(left, top, left + cell, top + cell), paint);
        }
        return result;
    }
}
