package com.drarezo.session.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/**
 * The bubble a chat message's content sits in. By default its content is clipped to a rounded
 * bubble shape; content drawn without a bubble (stickers) turns the shape off. A foreground
 * drawable shows the bubble's pressed/selected state over the content.
 */
public class ChatBubbleLayout extends FrameLayout {
    private static final float CORNER_RADIUS_DP = 8f;

    private final float cornerRadius;

    public ChatBubbleLayout(Context context) {
        this(context, null);
    }

    public ChatBubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS_DP,
                context.getResources().getDisplayMetrics());
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
    }

    /**
     * true draws the content as it is, without the rounded bubble shape.
     */
    public void setDisableShape(boolean disableShape) {
        setClipToOutline(!disableShape);
    }

    public void setForegroundResource(int resId) {
        setForeground(resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId));
    }
}
