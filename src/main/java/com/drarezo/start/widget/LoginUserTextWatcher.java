/*
 * Shows the clear button only while the account field has text and holds focus; visibility is
 * rechecked on text changes only, so a focus change alone leaves it as it was.
 */
package com.drarezo.start.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Keeps the clear button beside the account field in step with its text.
 */
public class LoginUserTextWatcher implements TextWatcher {
    private TextInputEditText usernameET;
    private ImageButton clearBtn;

    public LoginUserTextWatcher(TextInputEditText usernameET, ImageButton clearBtn) {
        this.usernameET = usernameET;
        this.clearBtn = clearBtn;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With no button the watcher does nothing, but with one the field must be non-null.
        if (clearBtn != null) {
            // INVISIBLE keeps the button's space, so the field's layout does not shift.
            clearBtn.setVisibility(TextUtils.isEmpty(s) || !usernameET.isFocused() ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
