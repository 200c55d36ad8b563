/*
 * wrapView walks a view tree depth-first and hands each TextView it reaches to wrapTextView. It
 * skips EmojiconTextViews, which span their own text. An EditText gets one TextWatcher that
 * re-spans its Editable after each edit, and its present text is spanned in place. A plain
 * TextView is spanned once, by setting a spanned copy back on it. Views added to the tree later,
 * and text set later on a plain TextView, stay unspanned until wrapView runs again.
 */
package com.drarezo.sticker.emojicon;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarezo.sticker.R;

/**
 * Makes the QQ face tokens in a view tree show as pictures: every TextView's current text is
 * spanned, and EditTexts keep spanning what is typed or pasted.
 */
public final class Emojix {

    private Emojix() {
    }

    public static void wrapView(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof EmojiconTextView) {
            return;
        }
        if (view instanceof TextView) {
            wrapTextView((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                wrapView(group.getChildAt(i));
            }
        }
    }

    private static void wrapTextView(final TextView textView) {
        if (textView instanceof EditText) {
            // The watcher is stored under the emojix_watcher tag, so wrapping the same tree twice
            // does not add a second watcher.
            if (textView.getTag(R.id.emojix_watcher) == null) {
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        EmojiconHandler.addEmojis(textView.getContext(), s, (int) textView.getTextSize());
                    }
                };
                textView.setTag(R.id.emojix_watcher, watcher);
                textView.addTextChangedListener(watcher);
            }
            EmojiconHandler.addEmojis(textView.getContext(), textView.getEditableText(), (int) textView.getTextSize());
        } else {
            CharSequence text = textView.getText();
            if (text != null && text.length() > 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                // setText runs only when at least one span was added, so text without tokens is
                // left as it was.
                if (EmojiconHandler.addEmojis(textView.getContext(), builder, (int) textView.getTextSize()) > 0) {
                    textView.setText(builder);
                }
            }
        }
    }
}
