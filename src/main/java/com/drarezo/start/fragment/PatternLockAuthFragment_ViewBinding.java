/*
 * Binds the pattern-lock screen's views into PatternLockAuthFragment's fields by resource id, and
 * clears them on unbind. After the first unbind, any further unbind() call throws.
 */
package com.drarezo.start.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andrognito.patternlockview.PatternLockView;
import com.branoro.map.en.R;

/**
 * Keeps the fragment only until unbind(); a null target marks the bindings as cleared.
 */
public class PatternLockAuthFragment_ViewBinding implements Unbinder {
    private PatternLockAuthFragment target;

    public PatternLockAuthFragment_ViewBinding(PatternLockAuthFragment target, View source) {
        this.target = target;

        // Throws if any id is absent or its view has a different class, naming the field in the
        // message.
        target.headerIV = Utils.findRequiredViewAsType(source, R.id.pattern_login_image, "field 'headerIV'", AppCompatImageView.class);
        target.tipTV = Utils.findRequiredViewAsType(source, R.id.pattern_login_tip, "field 'tipTV'", AppCompatTextView.class);
        target.lockView = Utils.findRequiredViewAsType(source, R.id.patter_lock_view, "field 'lockView'", PatternLockView.class);
        target.fingerprintTV = Utils.findRequiredViewAsType(source, R.id.fingerprint, "field 'fingerprintTV'", AppCompatTextView.class);
        target.forgetTV = Utils.findRequiredViewAsType(source, R.id.pattern_login_forget, "field 'forgetTV'", AppCompatTextView.class);
        target.changeTV = Utils.findRequiredViewAsType(source, R.id.pattern_login_change, "field 'changeTV'", AppCompatTextView.class);
        target.fingerprintLayout = Utils.findRequiredViewAsType(source, R.id.fingerprint_layout, "field 'fingerprintLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PatternLockAuthFragment target = this.target;
        // The guard and the clearing of the reference happen before the fields are nulled, so a
        // repeated call fails immediately.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerIV = null;
        target.tipTV = null;
        target.lockView = null;
        target.fingerprintTV = null;
        target.forgetTV = null;
        target.changeTV = null;
        target.fingerprintLayout = null;
    }
}
