package com.drarezo.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarezo.ui.R;

/**
 * The search bar: a label ("Search") until input is enabled and the label is tapped, then an edit
 * field (IME action search) and, when asked for, a cancel button. With input disabled the bar is
 * only a button that opens a search page (its click listener).
 */
public class McSearchView extends LinearLayout {

    private final TextView mLabel;
    private final EditText mEditText;
    private final TextView mCancel;
    private boolean mInputEnable;

    public McSearchView(Context context) {
        this(context, null);
    }

    public McSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        mLabel = new TextView(context);
        mLabel.setId(R.id.search_bar_label);
        mLabel.setText(R.string.mc_ui_search);
        mLabel.setTextColor(0xFF9E9E9E);
        mLabel.setGravity(Gravity.CENTER_VERTICAL);
        addView(mLabel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mEditText = new EditText(context);
        mEditText.setId(R.id.search_edit);
        mEditText.setSingleLine(true);
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditText.setHint(R.string.mc_ui_search);
        mEditText.setVisibility(GONE);
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mCancel = new TextView(context);
        mCancel.setId(R.id.search_cancel);
        mCancel.setText(android.R.string.cancel);
        mCancel.setTextColor(0xFF1565C0);
        mCancel.setPadding(padding, 0, 0, 0);
        mCancel.setVisibility(GONE);
        addView(mCancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mLabel.setOnClickListener(v -> {
            if (mInputEnable || !hasOnClickListeners()) { // a bar that opens no search page is the search's own field
                startInput();
            } else {
                performClick();
            }
        });
    }

    private void startInput() {
        mLabel.setVisibility(GONE);
        mEditText.setVisibility(VISIBLE);
        mEditText.requestFocus();
        if (mCancel.hasOnClickListeners()) { // the page's Cancel, where it has one
            mCancel.setVisibility(VISIBLE);
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public EditText getEditText() {
        return mEditText;
    }

    public boolean getInputEnable() {
        return mInputEnable;
    }

    /** Enabled: tapping the label turns the bar into an edit field. */
    public void setInputEnable(boolean inputEnable) {
        mInputEnable = inputEnable;
        if (!inputEnable) {
            mEditText.setVisibility(GONE);
            mLabel.setVisibility(VISIBLE);
        }
    }

    /** The text the bar shows before input: on the label and as the edit field's hint. */
    public void setHint(String hint) {
        mLabel.setText(hint);
        mEditText.setHint(hint);
    }

    public void showCancelButton(boolean show) {
        mCancel.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        mCancel.setOnClickListener(listener);
    }
}
