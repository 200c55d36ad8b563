/*
 * A radio button that takes left, top, right and bottom drawables plus one size from its styled
 * attributes and shows every side drawable as a square of that size in pixels. The constructor
 * gathers the values and then routes them through the overridden
 * setCompoundDrawablesWithIntrinsicBounds, which sets each non-null drawable's bounds before
 * handing them to setCompoundDrawables.
 */
package com.branoro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.branoro.connect.R;

public class MainRadioButton extends AppCompatRadioButton {

    /**
     * Side length in pixels for every compound drawable; it stays 0 unless drawableBoundsSize is
     * present, so drawables would then get empty 0x0 bounds.
     */
    private int mDrawableSize;


    public MainRadioButton(Context context) {
        this(context, null);
    }

    public MainRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only attributes actually set in XML are returned by getIndex, so drawables and size not
        // given stay null or 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MainRadioButton);
        int n = ta.getIndexCount();
        Drawable drawableLeft = null;
        Drawable drawableTop = null;
        Drawable drawableRight = null;
        Drawable drawableBottom = null;
        // Bounds are applied only after the loop, so the size is used even when drawableBoundsSize
        // comes after a drawable attribute in index order.
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            switch (attr) {
                case R.styleable.MainRadioButton_drawableRight:
                    drawableRight = ta.getDrawable(attr);
                    break;
                case R.styleable.MainRadioButton_drawableBoundsSize:
                    mDrawableSize = ta.getDimensionPixelSize(attr, 50);
                    break;
                case R.styleable.MainRadioButton_drawableLeft:
                    drawableLeft = ta.getDrawable(attr);
                    break;
                case R.styleable.MainRadioButton_drawableBottom:
                    drawableBottom = ta.getDrawable(attr);
                    break;
                case R.styleable.MainRadioButton_drawableTop:
                    drawableTop = ta.getDrawable(attr);
                    break;
            }
        }
        // Recycle before leaving the constructor, since the typed array must not be kept.
        ta.recycle();
        // Calls the override below, which needs mDrawableSize already read by the loop above.
        setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }



    /**
     * Ignores each drawable's intrinsic size: each non-null one gets bounds (0, 0, mDrawableSize,
     * mDrawableSize), so with a size of 48 a 24x24 icon is drawn at 48x48.
     */
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (left != null) {
            left.setBounds(0, 0, mDrawableSize, mDrawableSize);
        }
        if (right != null) {
            right.setBounds(0, 0, mDrawableSize, mDrawableSize);
        }
        if (top != null) {
            top.setBounds(0, 0, mDrawableSize, mDrawableSize);
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, mDrawableSize, mDrawableSize);
        }
        setCompoundDrawables(left, top, right, bottom);
    }
}
