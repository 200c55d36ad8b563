/*
 * Connects the six option fields of SettingMessageActivity to views under a root and clears them
 * again. The one-argument constructor uses the activity window's decor view as that root. Each
 * field is filled by ID and checked as a SettingOptionView.
 */
package com.drarezo.me.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.widget.SettingOptionView;
import com.branoro.map.en.R;

public class SettingMessageActivity_ViewBinding implements Unbinder {
  private SettingMessageActivity target;

  public SettingMessageActivity_ViewBinding(SettingMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingMessageActivity_ViewBinding(SettingMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of returning null when the ID is missing or of another
    // type. The quoted string names the field for that error message.
    target.messageNoticeOption = Utils.findRequiredViewAsType(source, R.id.message_notice_option, "field 'messageNoticeOption'", SettingOptionView.class);
    target.messageShowOption = Utils.findRequiredViewAsType(source, R.id.message_show_option, "field 'messageShowOption'", SettingOptionView.class);
    target.messageHarassOption = Utils.findRequiredViewAsType(source, R.id.message_harass_option, "field 'messageHarassOption'", SettingOptionView.class);
    target.messageVoiceOption = Utils.findRequiredViewAsType(source, R.id.message_voice_option, "field 'messageVoiceOption'", SettingOptionView.class);
    target.messageVibrationOption = Utils.findRequiredViewAsType(source, R.id.message_vibration_option, "field 'messageVibrationOption'", SettingOptionView.class);
    target.messageSysOption = Utils.findRequiredViewAsType(source, R.id.message_sys_option, "field 'messageSysOption'", SettingOptionView.class);
  }

  @Override
  public void unbind() {
    SettingMessageActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views once binding ends.
    target.messageNoticeOption = null;
    target.messageShowOption = null;
    target.messageHarassOption = null;
    target.messageVoiceOption = null;
    target.messageVibrationOption = null;
    target.messageSysOption = null;
  }
}
