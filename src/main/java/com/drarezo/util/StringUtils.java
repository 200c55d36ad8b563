package com.drarezo.util;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * String helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** The app's string resource of that name; Resources.NotFoundException when there is none. */
    public static String getStringByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return context.getString(id);
    }

    /**
     * The text with every occurrence of the keyword (ignoring case) in the given colour resource.
     */
    public static CharSequence setKeywordColor(Context context, String text, String keyword, int colorRes) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        int color = ContextCompat.getColor(context, colorRes);
        int length = keyword.length();
        int start = 0;
        while (start + length <= text.length()) {
            if (text.regionMatches(true, start, keyword, 0, length)) {
                spannable.setSpan(new ForegroundColorSpan(color), start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start += length;
            } else {
                start++;
            }
        }
        return spannable;
    }

    /**
     * A TextView does not ellipsize spanned text at maxLines: once laid out, the text is cut
     * after the last shown line and ends with an ellipsis, its spans kept.
     */
    public static void setTextViewSpannableEllipsizeEnd(final TextView textView) {
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Layout layout = textView.getLayout();
                int maxLines = textView.getMaxLines();
                if (layout == null || maxLines <= 0 || layout.getLineCount() <= maxLines) {
                    return;
                }
                int end = layout.getLineEnd(maxLines - 1);
                CharSequence text = textView.getText();
                SpannableStringBuilder cut = new SpannableStringBuilder(text, 0, Math.max(0, end - 1));
                cut.append('\u2026');
                textView.setText(cut);
            }
        });
    }
}
