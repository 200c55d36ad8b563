package com.drarezo.im.api.manager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.drarezo.im.api.MIMClient;

/** Voice messages: record to a file, play one file at a time, switch speaker/receiver. */
public interface AudioManager {

    static AudioManager get() {
        return MIMClient.getManager(AudioManager.class);
    }

    String getSaveDir();

    void ready(int maxRecordSeconds);

    void start() throws Exception;

    void stop();

    void deleteOldFile();

    double getAmplitude();

    String getAudioFilePath();

    void play(String audioPath);

    void play(String audioPath, OnMediaPreparedListener listener);

    void close();

    boolean isPlaying();

    boolean isRecording();

    void changeToSpeaker();

    void changeToHeadset();

    void changeToReceiver();

    int getPlayMode();

    void seekTo(int msec);

    void pause();

    void play();

    void setOnAudioPlayListener(OnAudioPlayListener l);

    void addOnAudioModeChangeListener(OnAudioListener listener);

    void removeOnAudioModeChangeListener(OnAudioListener listener);

    String getPlayingFile();

    /** The view bound to the playing file. */
    interface OnAudioPlayListener {
        void onBind(int state, int position);

        void unBind();

        void onPlay();

        void onStart();

        void onPause();

        void onProgress(int progress);

        void onFinish();

        void onChangeMode();
    }

    /** Play state and mode changes for a screen; removed by the screen when it is destroyed. */
    interface OnAudioListener extends LifecycleObserver {
        void onPlay();

        void onFinish();

        void onChangeMode();

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy();
    }

    interface OnMediaPreparedListener {
        void onPrepared();
    }
}
