package com.drarezo.session.chat;

import android.widget.TextView;

import com.drarezo.im.api.manager.AudioManager;

import io.reactivex.functions.Consumer;

/**
 * RxJava consumer that holds playback arguments fixed at construction. It hands them, with each
 * emitted item, to V5ChatFragment.handleAudioPlayEvent.
 */
public final class AudioPlayConsumer implements Consumer<Object> {
  public final AudioManager audioManager;

  public final TextView firstView;

  public final String path;

  public final String url;

  public final String id;

  public final TextView secondView;

  public final String text;

  public AudioPlayConsumer(AudioManager audioManager, TextView firstView, String path,
      String url, String id, TextView secondView, String text) {
    this.audioManager = audioManager;
    this.firstView = firstView;
    this.path = path;
    this.url = url;
    this.id = id;
    this.secondView = secondView;
    this.text = text;
  }

  @Override
  public final void accept(Object arg) throws Exception {
    // The emitted item goes last and is not inspected here, only forwarded.
    V5ChatFragment.handleAudioPlayEvent(audioManager, firstView, path, url, id, secondView, text, arg);
  }
}
