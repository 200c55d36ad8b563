/*
 * Adapts a call to V5ChatFragment.handleAudioPlayEvent into an RxJava Consumer. The constructor
 * captures an AudioManager, two TextViews and four strings in final fields, and each item the
 * subscribed stream emits is forwarded together with all of them.
 */
package com.drarezo.session.chat;

import android.widget.TextView;

import com.drarezo.im.api.manager.AudioManager;

import io.reactivex.functions.Consumer;

public final class AudioPlayConsumer implements Consumer<Object> {
  public final AudioManager audioManager;

  public final TextView modeTipView;

  public final String tipModel;

  public final String receiver;

  public final String speaker;

  public final TextView switchTipView;

  public final String tipSwitch;

  public AudioPlayConsumer(AudioManager audioManager, TextView modeTipView, String tipModel,
      String receiver, String speaker, TextView switchTipView, String tipSwitch) {
    this.audioManager = audioManager;
    this.modeTipView = modeTipView;
    this.tipModel = tipModel;
    this.receiver = receiver;
    this.speaker = speaker;
    this.switchTipView = switchTipView;
    this.tipSwitch = tipSwitch;
  }

  @Override
  public final void accept(Object arg) throws Exception {
    // The emitted item is passed through unchecked as the last argument, and any exception thrown
    // by the handler propagates out of accept to the stream.
    V5ChatFragment.handleAudioPlayEvent(audioManager, modeTipView, tipModel, receiver, speaker, switchTipView, tipSwitch, arg);
  }
}
