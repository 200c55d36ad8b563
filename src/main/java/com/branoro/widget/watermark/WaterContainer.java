package com.branoro.widget.watermark;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.branoro.commonui.widget.WaterMarkDrawable;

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
        return new WaterMarkDrawable(text, null, 14, context);
    }
}
