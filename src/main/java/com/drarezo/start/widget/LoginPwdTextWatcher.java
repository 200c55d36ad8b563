/*
 * Keeps a password field's clear and show buttons in step with its text on every change. Both
 * buttons become INVISIBLE, which keeps their layout space, when the text is empty, and VISIBLE
 * otherwise. Emptying the field also resets the show icon and switches back to masked text.
 */
package com.drarezo.start.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.material.textfield.TextInputEditText;
import com.branoro.map.en.R;

public class LoginPwdTextWatcher implements TextWatcher {
    private TextInputEditText passwordET;
    private ImageButton clearBtn;
    private ImageButton showBtn;

    public LoginPwdTextWatcher(TextInputEditText passwordET, ImageButton clearBtn, ImageButton showBtn) {
        this.passwordET = passwordET;
        this.clearBtn = clearBtn;
        this.showBtn = showBtn;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        handleRightBtns(clearBtn, s);
        handleRightBtns(showBtn, s);
        // After clearing, the field always starts masked again, whatever visibility the user had
        // chosen before.
        if (TextUtils.isEmpty(s)) {
            showBtn.setImageResource(R.drawable.p_start_login_visible);
            passwordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * A null button is ignored. For the clear button, non-empty text makes it visible only while
     * the field uses the password or hide-returns transformation. With any other transformation,
     * or none, its visibility is left unchanged.
     */
    private void handleRightBtns(ImageButton ib, CharSequence s) {
        if (ib != null) {
            if (TextUtils.isEmpty(s)) {
                if (ib.getVisibility() != View.INVISIBLE) {
                    ib.setVisibility(View.INVISIBLE);
                }
            } else {
                if (ib == clearBtn) {
                    if (passwordET.getTransformationMethod() != null) {
                        if (passwordET.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                            ib.setVisibility(View.VISIBLE);
                        } else if (passwordET.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                            ib.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ib.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
