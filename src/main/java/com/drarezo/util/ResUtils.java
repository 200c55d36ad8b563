/*
 * Reads one value of a theme attribute from the context's theme, with one helper per value type.
 * Each helper asks obtainStyledAttributes for a one-element array holding attr and reads index 0.
 * It then recycles the array in a finally block, so the array is released even when the read
 * throws.
 */
package com.drarezo.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * Values of theme attributes.
 */
public final class ResUtils {

    private ResUtils() {
    }

    public static int getAttrColor(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            // An attribute that is unset, or that holds no colour, gives 0, which is fully
            // transparent.
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static Drawable getAttrDrawable(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            // An unset attribute gives null.
            return a.getDrawable(0);
        } finally {
            a.recycle();
        }
    }

    public static boolean getAttrBoolValue(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }

    public static String getAttrString(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getString(0);
        } finally {
            a.recycle();
        }
    }

    public static int getAttrResId(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            // 0 means the attribute is unset or points to no resource.
            return a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
    }
}
