/*
 * Wires the views of a login layout into the fields of a LoginFragment and later clears them. The
 * constructor looks up each view by resource id in the given root view and stores it on the
 * fragment. unbind() drops the fragment reference first and then nulls every one of those fields,
 * so the views are no longer reachable through the fragment.
 */
package com.drarezo.start.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.branoro.map.en.R;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment between binding and unbind(); null means the bindings have already been
     * cleared.
     */
    private LoginFragment target;

    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is missing from the layout or
        // the view has another class. The quoted string names the field in that error.
        target.logoLayout = Utils.findRequiredViewAsType(source, R.id.p_start_login_logo_layout, "field 'logoLayout'", RelativeLayout.class);
        target.versionTV = Utils.findRequiredViewAsType(source, R.id.login_version, "field 'versionTV'", TextView.class);
        target.languageTV = Utils.findRequiredViewAsType(source, R.id.login_language, "field 'languageTV'", TextView.class);
        // Bound as a plain View with no class check, unlike the other fields.
        target.languageLayout = Utils.findRequiredView(source, R.id.layout_language, "field 'languageLayout'");
        target.loginHrefLeft = Utils.findRequiredViewAsType(source, R.id.login_href_left, "field 'loginHrefLeft'", LinearLayout.class);
        target.loginHrefCenter = Utils.findRequiredViewAsType(source, R.id.login_href_center, "field 'loginHrefCenter'", LinearLayout.class);
        target.loginHrefRight = Utils.findRequiredViewAsType(source, R.id.login_href_right, "field 'loginHrefRight'", LinearLayout.class);
        target.usernameET = Utils.findRequiredViewAsType(source, R.id.login_username_et, "field 'usernameET'", TextInputEditText.class);
        target.passwordET = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'passwordET'", TextInputEditText.class);
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login, "field 'loginBtn'", Button.class);
        target.inputLayout = Utils.findRequiredViewAsType(source, R.id.login_input_layout, "field 'inputLayout'", LinearLayout.class);
        target.userClearBtn = Utils.findRequiredViewAsType(source, R.id.login_user_clear, "field 'userClearBtn'", ImageButton.class);
        target.pwdClearBtn = Utils.findRequiredViewAsType(source, R.id.login_pwd_clear, "field 'pwdClearBtn'", ImageButton.class);
        target.pwdShowBtn = Utils.findRequiredViewAsType(source, R.id.login_pwd_show, "field 'pwdShowBtn'", ImageButton.class);
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // A second unbind() call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so the guard above also catches a
        // repeated call.
        this.target = null;

        target.logoLayout = null;
        target.versionTV = null;
        target.languageTV = null;
        target.languageLayout = null;
        target.loginHrefLeft = null;
        target.loginHrefCenter = null;
        target.loginHrefRight = null;
        target.usernameET = null;
        target.passwordET = null;
        target.loginBtn = null;
        target.inputLayout = null;
        target.userClearBtn = null;
        target.pwdClearBtn = null;
        target.pwdShowBtn = null;
    }
}
