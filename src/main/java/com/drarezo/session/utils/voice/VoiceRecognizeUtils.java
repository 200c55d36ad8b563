/*
 * Process-wide facade over a single MicroVoiceRecognize. A microphone start is deferred:
 * startRecognize stores the language and listener in fields and schedules a 500 ms timer, whose
 * main-thread callback starts recognition with those fields. stopRecognize disposes that timer, so
 * a start that has not yet fired never runs. File starts bypass the delay. Because the
 * recognizer's flag turns true only when the timer fires, isRecognizing is false during the wait.
 */
package com.drarezo.session.utils.voice;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class VoiceRecognizeUtils {

    private IVoiceRecognize voiceRecognize;

    private static volatile VoiceRecognizeUtils instance;

    /**
     * Double-checked locking. The volatile field ensures another thread never sees a partly built
     * instance.
     */
    public static VoiceRecognizeUtils getInstance() {
        if (instance == null) {
            synchronized (VoiceRecognizeUtils.class) {
                if (instance == null) {
                    instance = new VoiceRecognizeUtils();
                }
            }
        }
        return instance;
    }

    private VoiceRecognizeUtils() {
        voiceRecognize=new MicroVoiceRecognize();
    }

    public boolean startRecognize(String language, File file, OnVoiceRecognizeListener listener) {
        return voiceRecognize.startRecognize(language,file,listener);
    }

    private Disposable timingTask;
    private String TAG="ChatVoiceFragment";
    private String language;
    private OnVoiceRecognizeListener listener;
    /**
     * Only one timer is pending at a time. A second call within 500 ms does nothing, yet the
     * callback reads the fields when it fires, so it uses the latest language and listener.
     */
    public void startTiming() {
        if (timingTask==null||timingTask.isDisposed()){
            // 延迟 500 毫秒后再开始识别
            timingTask = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override public void accept(Long aLong) throws Exception {
                            Log.i(TAG," 微软--真的开始执行 ");
                            voiceRecognize.startRecognize(language,listener);
                        }
                    });
        }
    }

    public void stopTiming() {
        if (timingTask!=null){
            timingTask.dispose();
        }
    }

    /**
     * Rejects only while the recognizer's flag is set. Two calls 100 ms apart both return true,
     * and the second only overwrites the fields.
     */
    public boolean startRecognize(String language, OnVoiceRecognizeListener listener) {
        if (isRecognizing()){
            Log.i(TAG," 微软--还在执行  主动取消 ");
            return false;
        }
        this.language=language;
        this.listener=listener;
        startTiming();

        return true;
    }

    public boolean isRecognizing() {
        return voiceRecognize.isRecognizing();
    }

    /**
     * When nothing is recognizing, for example if the timer was still pending, the stored listener
     * gets onStop directly, so callers always see a stop.
     */
    public void stopRecognize() {
        stopTiming();
        if (isRecognizing()){
            Log.i(TAG," 微软--真的开始停止 ");
            voiceRecognize.stopRecognize();
        }else if (listener!=null) {
            listener.onStop();
        }

    }


    public void release() {
        voiceRecognize.release();
    }


    public boolean setLanguage(String language) {
        return voiceRecognize.setLanguage(language);
    }
}
