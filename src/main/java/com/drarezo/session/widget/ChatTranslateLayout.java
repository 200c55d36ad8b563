/*
 * Shows a message's translation below its bubble as a row holding a small spinner and selectable
 * text. The row is hidden until a caller reports a state. showLoading shows only the spinner,
 * translateDone only the text, and translateFailed hides the whole row. refresh restores the row
 * from the translation stored in the message's local extension values, which lets a reused row
 * show the right message.
 */
package com.drarezo.session.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarezo.im.api.model.IMMessage;

/**
 * Shows a message's translation under its bubble: a spinner while the translation is fetched,
 * then the translated text. Hidden while the message has no translation.
 */
public class ChatTranslateLayout extends LinearLayout {
    /**
     * Key of the message's local extension value that holds a finished translation.
     */
    private static final String EXTRA_TRANSLATE_CONTENT = "extra_translate_content";

    private final ProgressBar progress;
    private final TextView text;

    public ChatTranslateLayout(Context context) {
        this(context, null);
    }

    public ChatTranslateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        text = new TextView(context);
        text.setTextIsSelectable(true);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts hidden so messages without a translation take no space.
        setVisibility(GONE);
    }

    /**
     * Shows the translation stored on the message, or hides the layout when there is none.
     */
    public void refresh(IMMessage message) {
        String translation = message.getLocalExtValue(EXTRA_TRANSLATE_CONTENT);
        // Null and empty both count as no translation. refresh never shows the spinner, so a fetch
        // in progress must call showLoading again after a refresh.
        if (TextUtils.isEmpty(translation)) {
            setVisibility(GONE);
        } else {
            translateDone(translation);
        }
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        progress.setVisibility(VISIBLE);
        text.setVisibility(GONE);
    }

    public void translateDone(CharSequence translation) {
        setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        text.setVisibility(VISIBLE);
        text.setText(translation);
    }

    public void translateFailed() {
        progress.setVisibility(GONE);
        // Clears the old text so a later showLoading does not bring back a stale translation.
        text.setText(null);
        setVisibility(GONE);
    }
}
