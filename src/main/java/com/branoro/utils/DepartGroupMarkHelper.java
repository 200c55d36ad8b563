package com.branoro.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.branoro.map.en.R;

/**
 * The mark shown beside the name of a department group (a group made from an organization department).
 */
public final class DepartGroupMarkHelper {

    private DepartGroupMarkHelper() {
    }

    public static Drawable getGroupMarkDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.p_group_depart_mark);
    }

    /** Puts the mark after the text. */
    public static void setDepartMark(TextView textView) {
        setDepartMark(textView, true);
    }

    /** Puts the mark after the text for a department group, and takes it away for any other. */
    public static void setDepartMark(TextView textView, boolean departGroup) {
        Drawable mark = departGroup ? getGroupMarkDrawable(textView.getContext()) : null;
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mark, null);
        textView.setCompoundDrawablePadding(departGroup ? textView.getResources().getDimensionPixelSize(R.dimen.p_group_depart_mark_padding) : 0);
    }
}
