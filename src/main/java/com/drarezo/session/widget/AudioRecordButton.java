/*
 * Records a voice message for as long as the button is held, using the IM audio recorder.
 * onTouchEvent starts a recording on press and calls finish on release or cancel. finish stops the
 * recorder and either hands the file to the listener or deletes it. The recording flag links the
 * two steps, so a failed start makes finish do nothing beyond clearing the pressed state.
 */
package com.drarezo.session.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.drarezo.im.api.manager.AudioManager;
import com.drarezo.im.api.manager.LogManager;

import java.io.File;

/**
 * Hold to record a voice message: pressing starts the IM audio recorder, letting go sends the
 * recording to the listener, sliding up out of the button first drops it.
 */
public class AudioRecordButton extends AppCompatButton {

    /** A finished recording: its file and length in milliseconds. */
    public interface OnFinishedRecordListener {
        void onFinishedRecord(String path, long millis);
    }

    private static final int MAX_SECONDS = 60;
    private OnFinishedRecordListener listener;
    private long startedAt;
    private boolean recording;

    public AudioRecordButton(Context context) {
        super(context);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                return true;
            case MotionEvent.ACTION_UP:
                // y is negative only when the finger is released above the button's top edge, so
                // only that case drops the recording; a release past the sides or bottom still
                // sends it.
                finish(event.getY() >= 0);
                return true;
            case MotionEvent.ACTION_CANCEL:
                finish(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void start() {
        try {
            // Passes the 60-second limit to the recorder before starting it.
            AudioManager.get().ready(MAX_SECONDS);
            AudioManager.get().start();
            startedAt = System.currentTimeMillis();
            recording = true;
            setPressed(true);
        } catch (Exception e) {
            LogManager.get().e(e);
            // Left false so the coming finish returns early instead of stopping a recorder that
            // never started.
            recording = false;
        }
    }

    private void finish(boolean send) {
        setPressed(false);
        if (!recording) {
            return;
        }
        recording = false;
        AudioManager.get().stop();
        String path = AudioManager.get().getAudioFilePath();
        long millis = System.currentTimeMillis() - startedAt;
        // Recordings shorter than one second, cancelled ones and those with no listener are not
        // sent, and their file is deleted.
        if (send && millis >= 1000 && listener != null) {
            listener.onFinishedRecord(path, millis);
        } else if (path != null) {
            new File(path).delete();
        }
    }
}
