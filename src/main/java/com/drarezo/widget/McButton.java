/*
 * An AppCompat button that fades to 40% opacity while disabled. Once both a normal and a
 * pressed/selected background colour are set, it switches between them as its drawable state
 * changes.
 */
package com.drarezo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button. A disabled button is drawn faded, so an action that cannot be taken yet
 * looks so.
 */
public class McButton extends AppCompatButton {

    private int normalBackgroundColor;
    private int selectedBackgroundColor;
    private boolean hasNormalBackgroundColor;
    private boolean hasSelectedBackgroundColor;

    public McButton(Context context) {
        super(context);
    }

    public McButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public McButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.4f);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Remembered so that drawableStateChanged can restore this colour when the button is
        // released or deselected.
        normalBackgroundColor = color;
        hasNormalBackgroundColor = true;
        super.setBackgroundColor(color);
    }

    /** Background colour while the button is pressed or selected. */
    public void setSelectedBackgroundColor(int color) {
        selectedBackgroundColor = color;
        hasSelectedBackgroundColor = true;
        // Reapplies the drawable state at once, so the new colour shows on a button that is
        // already pressed or selected.
        refreshDrawableState();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Until both colours are set, the background is left as the theme or the caller set it.
        if (hasNormalBackgroundColor && hasSelectedBackgroundColor) {
            super.setBackgroundColor(isPressed() || isSelected() ? selectedBackgroundColor : normalBackgroundColor);
        }
    }
}
