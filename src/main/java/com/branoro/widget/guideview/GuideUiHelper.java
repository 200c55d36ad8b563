/*
 * Shows a guide layout against a target view in a single static call. It makes a translucent
 * FrameLayout mask, inflates and measures the layout, and places it by anchor and fit using the
 * target's visible rectangle. It then adds the mask over the whole decor view. Tapping the mask
 * removes it and calls onDismiss; onShown is called right after the mask is added. Nothing keeps a
 * reference to the mask, so a tap is the only way shown here to close it.
 */
package com.branoro.widget.guideview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows a guide over the whole window: a dimmed layer with the given layout placed against the
 * target view. A tap anywhere closes it.
 */
public class GuideUiHelper {

    /**
     * @param xOffset     dp added to the guide's left
     * @param yOffset     dp added to the guide's top
     * @param fitPosition GuideBuilder.FIT_*: aligns the guide with the target's start, centre or end
     * @param anchor      GuideBuilder.ANCHOR_*: the side of the target the guide goes to
     */
    public static void showGuideView(View target, int layout, Activity activity, int xOffset, int yOffset,
                                     int fitPosition, int anchor, GuideBuilder.OnVisibilityChangedListener listener) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout mask = new FrameLayout(activity);
        // Alpha 150 of 255 over black.
        mask.setBackgroundColor(Color.argb(150, 0, 0, 0));
        // Clickable, so touches stop at the mask and don't reach the views beneath.
        mask.setClickable(true);
        // Inflated with the mask as its parent so its root layout attributes are read, but not
        // attached yet. It is added later with explicit params.
        View guide = LayoutInflater.from(activity).inflate(layout, mask, false);
        // The guide may take up to the window's size. If the window has not been laid out yet, the
        // decor size is 0, and so is the guide's.
        guide.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.AT_MOST));
        int width = guide.getMeasuredWidth();
        int height = guide.getMeasuredHeight();

        Rect rect = new Rect();
        // Gives the target's visible area in the root view's coordinates, the same frame as the
        // decor view, so it can be used as margins directly.
        target.getGlobalVisibleRect(rect);
        int left;
        int top;
        switch (anchor) {
            // Example: a target at left 100, top 200, bottom 260 and an 80x40 guide with
            // FIT_CENTER gives left 20 and top 200 + (60 - 40) / 2 = 210.
            case GuideBuilder.ANCHOR_LEFT:
                left = rect.left - width;
                top = fit(fitPosition, rect.top, rect.bottom, height);
                break;
            case GuideBuilder.ANCHOR_RIGHT:
                left = rect.right;
                top = fit(fitPosition, rect.top, rect.bottom, height);
                break;
            case GuideBuilder.ANCHOR_TOP:
                left = fit(fitPosition, rect.left, rect.right, width);
                top = rect.top - height;
                break;
            case GuideBuilder.ANCHOR_BOTTOM:
                left = fit(fitPosition, rect.left, rect.right, width);
                top = rect.bottom;
                break;
            // ANCHOR_OVER, and any unknown value, centre or align the guide over the target on
            // both axes.
            default:
                left = fit(fitPosition, rect.left, rect.right, width);
                top = fit(fitPosition, rect.top, rect.bottom, height);
                break;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        // Offsets are in dp, e.g. an xOffset of 10 at a density of 3 adds 30 px.
        params.leftMargin = left + dp(activity, xOffset);
        params.topMargin = top + dp(activity, yOffset);
        mask.addView(guide, params);
        mask.setOnClickListener(v -> {
            // Removing the mask removes the guide inside it too.
            decor.removeView(mask);
            if (listener != null) {
                listener.onDismiss();
            }
        });
        decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onShown();
        }
    }

    /**
     * Example: start 100, end 300 and size 80 give FIT_START 100, FIT_END 220 and centre 160. A
     * guide larger than the span goes past start.
     */
    private static int fit(int fitPosition, int start, int end, int size) {
        switch (fitPosition) {
            case GuideBuilder.FIT_START:
                return start;
            case GuideBuilder.FIT_END:
                return end - size;
            default:
                return start + (end - start - size) / 2;
        }
    }

    private static int dp(Activity activity, int value) {
        // applyDimension returns a float and the cast truncates it, e.g. 5 dp at a density of
        // 2.625 gives 13.125, which becomes 13 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }
}
