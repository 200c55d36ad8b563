/*
 * Frame layout that spawns a short-lived heart for each addFavor call. Each heart is a circle in a
 * random colour from the palette with a white ring, placed bottom-centre. It is animated for two
 * seconds upward, sideways and to transparent, then removes itself. Hearts are independent, so
 * quick calls stack several at once.
 */
package com.branoro.liteavlib.widget.praise;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Random;

/**
 * The likes column: each addFavor() lets a heart rise from the bottom, drift sideways and fade.
 */
public class TCHeartLayout extends FrameLayout {
    private static final int[] COLORS = {0xFFFF4D6A, 0xFFFF9F1C, 0xFF2EC4B6, 0xFF7B61FF, 0xFFFFD23F};
    private final Random random = new Random();

    public TCHeartLayout(Context context) {
        super(context);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TCHeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addFavor() {
        // This converts 24dp to pixels. At density 3.0 the heart is 72 px square.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        final View heart = new View(getContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(COLORS[random.nextInt(COLORS.length)]);
        // The ring is a twelfth of the size but at least 1 px. A 72 px heart gets a 6 px ring.
        shape.setStroke(Math.max(1, size / 12), Color.WHITE);
        heart.setBackground(shape);
        addView(heart, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        // The value is negative so the heart moves up. It travels the layout height minus its own
        // size, but at least four heart sizes, so a layout with height 0 still gives a visible
        // rise. Size 72 with height 0 gives -288.
        float rise = -Math.max(getHeight() - size, size * 4);
        // random.nextFloat() is in [0, 1), so drift falls between -size and just under +size.
        float drift = (random.nextFloat() - 0.5f) * size * 2;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_Y, 0f, rise),
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_X, 0f, drift),
                ObjectAnimator.ofFloat(heart, View.ALPHA, 1f, 0f));
        set.setDuration(2000);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing each finished heart keeps spent views from piling up as children of the
                // layout.
                removeView(heart);
            }
        });
        set.start();
    }
}
