/*
 * Draws the face tokens of text set on this view as pictures. setText copies the text, lets
 * EmojiconHandler.addEmojis add spans sized to the current text size, then passes the copy on.
 */
package com.drarezo.sticker.emojicon;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that shows the QQ face tokens of its text as pictures the size of its text.
 */
public class EmojiconTextView extends AppCompatTextView {

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text is passed on unchanged, since there is nothing to span.
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        // A plain String cannot hold spans, so the text is copied into a builder first.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        EmojiconHandler.addEmojis(getContext(), builder, (int) getTextSize());
        super.setText(builder, type);
    }
}
