/*
 * Lets another process read and change the app's lock pattern and message settings. Every method
 * forwards to the SettingBean singleton, so all state lives there and this class holds none. Calls
 * arrive on binder threads.
 */
package com.branoro.web.impl;

import com.branoro.bean.SettingBean;
import com.branoro.web.ISetting;

/**
 * Binder-side ISetting: lock pattern and message settings, kept by SettingBean in the main
 * process.
 */
public class ISettingImpl extends ISetting.Stub {

    @Override
    public void setLockPattern(String pwd) {
        // The pattern is passed as given; whether one is stored (setLockPatternSet) and whether it
        // is used (setLockPatternEnable) are separate flags, each set by its own call.
        SettingBean.getInstance().setLockPattern(pwd);
    }

    @Override
    public void setLockPatternSet(boolean set) {
        SettingBean.getInstance().setLockPatternSet(set);
    }

    @Override
    public void setLockPatternEnable(boolean enable) {
        SettingBean.getInstance().setLockPatternEnable(enable);
    }

    @Override
    public String getLockPattern() {
        // Returns the stored pattern so the caller can compare against it; SettingBean decides
        // what comes back when none is set.
        return SettingBean.getInstance().getLockPattern();
    }

    @Override
    public boolean isLockPatternSet() {
        return SettingBean.getInstance().isLockPatternSet();
    }

    @Override
    public boolean isLockPatternEnable() {
        return SettingBean.getInstance().isLockPatternEnable();
    }

    @Override
    public boolean isSkipLockPattern() {
        return SettingBean.getInstance().isSkipLockPattern();
    }

    @Override
    public void setSkipLockPattern(boolean skip) {
        SettingBean.getInstance().setSkipLockPattern(skip);
    }

    @Override
    public boolean isNotifyMessageEnable() {
        return SettingBean.getInstance().isNotifyMessageEnable();
    }

    @Override
    public boolean isMessageVoiceEnable() {
        return SettingBean.getInstance().isMessageVoiceEnable();
    }

    @Override
    public boolean isMessageVibrateEnable() {
        return SettingBean.getInstance().isMessageVibrateEnable();
    }

    @Override
    public boolean isVerifyPwdPattern5Times() {
        return SettingBean.getInstance().isVerifyPwdPattern5Times();
    }

    @Override
    public void setMessageNotify(boolean enable) {
        // The three message flags (notify, voice and vibrate) are set independently, each with its
        // own getter above.
        SettingBean.getInstance().setMessageNotify(enable);
    }

    @Override
    public void setMessageVoice(boolean enable) {
        SettingBean.getInstance().setMessageVoice(enable);
    }

    @Override
    public void setMessageVibrate(boolean enable) {
        SettingBean.getInstance().setMessageVibrate(enable);
    }

    @Override
    public void setVerifyPwdPattern(boolean pattern) {
        SettingBean.getInstance().setVerifyPwdPattern(pattern);
    }
}
