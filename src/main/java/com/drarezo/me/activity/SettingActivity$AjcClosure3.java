/*
 * Packs an activity, a clicked view and a join point as closure state, so the advice run by
 * clickLanguage can proceed into clickLanguageBody.
 */
package com.drarezo.me.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingActivity$AjcClosure3 extends AroundClosure {
    public SettingActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SettingActivity.clickLanguageBody((SettingActivity)this.state[0],(View) this.state[1],(JoinPoint) this.state[2]);
        return null;
    }
}
