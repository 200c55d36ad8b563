/*
 * Records microphone audio to AMR files and plays audio files back, switching output between the
 * loudspeaker and the earpiece as the proximity sensor reports near or far. Recording needs
 * ready() before start(); stop() releases the recorder, so the next recording needs ready() again.
 * Playback registers the proximity sensor and ends in close(), which unregisters it. The isPlaying
 * flag and pausePosition are shared by pause(), play() and the mode switches, and one Handler runs
 * both the delayed resume and the progress polling.
 */
package com.drarezo.im.impl;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.PowerManager;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.AudioManager;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.imfile.FileSDK;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class AudioManagerImpl implements AudioManager {

    private boolean isRecording = false;
    private boolean isPlaying = false;

    private static final long MAX_RECORD_TIME = 60;
    private AudioManager.OnAudioPlayListener listener;

    private MediaRecorder recorder;
    private MediaPlayer mediaPlayer;

    private Handler mHandler = new Handler();
    /**
     * Posted one second after changeToReceiver pauses playback, so playback resumes from
     * pausePosition once the earpiece route is set.
     */
    private Runnable changeToReceiverRunnable = () -> play();

    /**
     * Notified when playback starts, when it finishes and on each route change.
     */
    private ArrayList<OnAudioListener> onAudioModeChangeListeners = new ArrayList<>();
    private android.media.AudioManager audioManager;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private SensorManager sensorManager;

    /**
     * Does anything only while powerManager is null, so repeated play calls register the listener
     * once until unregisterSensor clears the fields.
     */
    private void registerSensor() {
        if (powerManager == null) {
            powerManager = (PowerManager) MIMClient.getContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, this.getClass().getName());
            sensorManager = (SensorManager) MIMClient.getContext().getSystemService(Context.SENSOR_SERVICE);
            if (powerManager != null && wakeLock != null && sensorManager != null) {
                sensorManager.registerListener(sensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    /**
     * Clearing the three fields lets the next registerSensor obtain the services again and
     * register again.
     */
    private void unregisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorEventListener);
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        powerManager = null;
        wakeLock = null;
        sensorManager = null;
    }

    private SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            sensorChanged(event);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    public void sensorChanged(SensorEvent event) {
        // A proximity reading below the sensor's maximum range counts as near. Any other value
        // counts as far and routes audio back to the speaker.
        if (event.values[0] < event.sensor.getMaximumRange()) {
            if (!wakeLock.isHeld()) {
                // The 60 * 1000 ms timeout releases the lock after 60 seconds even if no far
                // reading ever arrives.
                wakeLock.acquire(60 * 1000);
            }
            changeToReceiver();
        } else {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            changeToSpeaker();
        }
    }

    /**
     * Playback position in milliseconds saved by pause(); play() seeks to it and then resets it to
     * 0.
     */
    private int pausePosition;

    private String fileName;


    public String getSaveDir() {
        return FileSDK.getOption().getAudioRecordDir();
    }

    /**
     * Each call builds a new recorder and a new file name. For example, maxRecordSeconds 60 gives
     * 60000 ms, and when that limit is reached the info listener calls stop().
     */
    @Override
    public void ready(int maxRecordSeconds) {
        isRecording = false;
        File dir = new File(getSaveDir());
        if (!dir.exists()) {
            // mkdir creates only the last directory level, not missing parents.
            dir.mkdir();
        }

        fileName = getFileName();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC); // 设置音频源，我们都是从麦克风输入
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB); // 设置输出文件格式
        recorder.setOutputFile(getSaveDir() + "/" + fileName + ".amr"); // 输出文件
        recorder.setMaxDuration(maxRecordSeconds * 1000); // 设置最大录制时长
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);  // 设置音频的编码
        recorder.setAudioSamplingRate(8000); // 采样频率
        recorder.setOnInfoListener((mr, what, extra) -> {
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                stop();
            }
        });     // 录音到最大时长后的回调。
    }

    /**
     * recorder is only set by ready() and is nulled by stop(), so calling this first, or after
     * stop() without ready(), has no recorder to prepare. An exception from prepare() propagates
     * and leaves isRecording false.
     */
    @Override
    public void start() throws Exception {
        if (!isRecording) {
            recorder.prepare();
            recorder.start();
            isRecording = true;
        }

    }

    @Override
    public void stop() {
        // If stop throws, the recorder is still released and isRecording is cleared.
        if (isRecording) {//防止不点了录制按钮
            if (recorder != null) {
                try {
                    recorder.stop(); // 停止录制
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } finally {
                    recorder.release();// 释放资源
                    recorder = null;
                    isRecording = false;
                }
            }
        }
    }

    @Override
    public void deleteOldFile() {
        File file = new File(getSaveDir() + "/" + fileName + ".amr");
        if (file.exists()) {
            file.delete();
        }
        isRecording = false;
    }

    @Override
    public double getAmplitude() {
        if (!isRecording) {
            return 0;
        }
        return recorder.getMaxAmplitude();
    }

    @Override
    public String getAudioFilePath() {
        return getSaveDir() + "/" + fileName + ".amr";
    }

    @Override
    public void play(String audioPath) {
        play(audioPath, null);
    }

    @Override
    public void play(String audioPath, OnMediaPreparedListener listener) {

        try {

            registerSensor();
            if (audioManager == null)
                audioManager = (android.media.AudioManager) MIMClient.getContext().getSystemService(Context.AUDIO_SERVICE);
            // The earlier player is released so that only one file plays at a time.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(new File(audioPath).getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                isPlaying = true;
                mediaPlayer.start();
                for (OnAudioListener l : onAudioModeChangeListeners)
                    l.onPlay();

                playingFile = audioPath;

                if (listener != null) {
                    listener.onPrepared();
                } else if (AudioManagerImpl.this.listener != null) {
                    AudioManagerImpl.this.listener.onPlay();
                }

                updateProgress();
            });
            // Finish listeners run before close(), and close() then also calls the play listener's
            // onFinish.
            mediaPlayer.setOnCompletionListener(mp -> {
                for (OnAudioListener l : onAudioModeChangeListeners)
                    l.onFinish();
                close();
            });
            // Both play() and seekTo() lead here: the player restarts after the seek and progress
            // polling resumes.
            mediaPlayer.setOnSeekCompleteListener(mp -> {
                mp.start();
                updateProgress();
            });
        } catch (IOException e) {
            LogManager.get().e(e);
            close();
        }
    }

    @Override
    public void close() {
        unregisterSensor();
        isPlaying = false;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            if (listener != null)
                listener.onFinish();
        }
        playingFile = null;
    }

    @Override
    public boolean isPlaying() {
        // The flag covers the gap after start() is requested and before the player itself reports
        // playing.
        return mediaPlayer != null && (mediaPlayer.isPlaying() || isPlaying);
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public void changeToSpeaker() {
        if (audioManager != null && audioManager.getMode() != android.media.AudioManager.MODE_NORMAL) {
            audioManager.setMode(android.media.AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mHandler.removeCallbacks(changeToReceiverRunnable);
            play();
            if (listener != null) {
                listener.onChangeMode();
            }

            for (OnAudioListener l : onAudioModeChangeListeners)
                l.onChangeMode();
        }
    }

    @Override
    public void changeToHeadset() {
        if (audioManager != null)
            audioManager.setSpeakerphoneOn(false);
    }

    @Override
    public void changeToReceiver() {

        if (audioManager != null && audioManager.getMode() != android.media.AudioManager.MODE_IN_COMMUNICATION) {
            mHandler.removeCallbacks(changeToReceiverRunnable);
            pause();
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(android.media.AudioManager.MODE_IN_COMMUNICATION);
            mHandler.postDelayed(changeToReceiverRunnable, 1000);
            if (listener != null) {
                listener.onChangeMode();
            }

            for (OnAudioListener l : onAudioModeChangeListeners)
                l.onChangeMode();
        }
    }

    @Override
    public int getPlayMode() {
        if (audioManager != null)
            return audioManager.getMode();
        else
            return -1;
    }

    @Override
    public void seekTo(int msec) {
        if (mediaPlayer != null)
            mediaPlayer.seekTo(msec);
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pausePosition = Math.max(0, mediaPlayer.getCurrentPosition() - 500);
            isPlaying = false;
            mediaPlayer.pause();
            if (listener != null)
                listener.onPause();
        }
    }

    @Override
    public void play() {
        // Starts if either the player or the flag says it is not playing. It then seeks back to
        // the paused position, and the seek-complete listener continues from there.
        if (mediaPlayer != null && (!mediaPlayer.isPlaying() || !isPlaying)) {
            isPlaying = true;
            mediaPlayer.start();
            mediaPlayer.seekTo(pausePosition);
            pausePosition = 0;
            if (listener != null) {
                listener.onStart();
                updateProgress();
            }
        }
    }

    /**
     * Reports the position and reschedules itself every 250 ms. The chain stops once the player is
     * gone, paused or has no listener.
     */
    private Runnable updateProgressRun = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying() && listener != null) {
                listener.onProgress(mediaPlayer.getCurrentPosition());
                updateProgress();
            }
        }
    };


    @Override
    public void setOnAudioPlayListener(AudioManager.OnAudioPlayListener l) {
        if (listener != null) {
            listener.unBind();
        }
        this.listener = l;
        if (this.listener == null) return;
        int state = 0;
        int pos = 0;
        if (mediaPlayer != null) {
            pos = mediaPlayer.getCurrentPosition();
            if (mediaPlayer.isPlaying())
                state = 1;
            else if (pos > 0) {
                state = 2;
            }
        }

        listener.onBind(state, pos);
    }

    @Override
    public void addOnAudioModeChangeListener(OnAudioListener listener) {
        this.onAudioModeChangeListeners.add(listener);
    }

    @Override
    public void removeOnAudioModeChangeListener(OnAudioListener listener) {
        this.onAudioModeChangeListeners.remove(listener);
    }


    /**
     * Adds a random integer from 10 to 99 to the current time in milliseconds. For example, a time
     * of 1000 plus 57 gives the name "1057".
     */
    private String getFileName() {
        return String.valueOf(System.currentTimeMillis() + (int) (Math.random() * 90 + 10));
    }

    private String playingFile;

    @Override
    public String getPlayingFile() {
        return playingFile;
    }

    /**
     * Each call posts one more run of updateProgressRun, 250 ms later.
     */
    private void updateProgress() {
        mHandler.postDelayed(updateProgressRun, 250);
    }
}
