/*
 * Runs speech recognition through the Microsoft Cognitive Services Speech SDK behind
 * IVoiceRecognize. One SpeechConfig, built in the constructor with dictation enabled, is shared by
 * every session, while setLanguage swaps the SourceLanguageConfig used for the next recognizer.
 * Each start closes the previous recognizer and audio config, builds a new recognizer over a WAV
 * file or the default microphone, forwards its events to the listener, and begins continuous
 * recognition asynchronously. The isRecognizing flag gates language changes and is cleared by
 * stopRecognize and by session-end events. release stops an active session before closing the SDK
 * objects.
 */
package com.drarezo.session.utils.voice;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SourceLanguageConfig;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;

import java.io.File;
import java.util.concurrent.Future;

public class MicroVoiceRecognize implements IVoiceRecognize{
    private String TAG="ChatVoiceFragment";
    private  final String DEFAULT_LANGUAGE = "zh-CN";

    /**
     * Set to true as soon as a start is issued, before the session actually begins. Cleared by
     * stopRecognize and by session stop, and in the file overload also by cancel.
     */
    private boolean isRecognizing=false;
    private SpeechConfig speechConfig;
    private SourceLanguageConfig sourceLanguageConfig;
    private SpeechRecognizer recognizer;
    private AudioConfig audioConfig;
    /**
     * Kept so the file overload can cancel a still-pending start or stop of the previous session,
     * and so the microphone handlers can log their state.
     */
    Future<Void> startFuture ;
    Future<Void> stopFuture ;

    public MicroVoiceRecognize() {
        isRecognizing=false;
        // Built once from a subscription key and region; dictation mode is enabled on the shared
        // config, so every later recognizer inherits it.
        speechConfig = SpeechConfig.fromSubscription("YOUR_SPEECH_SUBSCRIPTION_KEY", "southeastasia");
        speechConfig.enableDictation();
        // Gives the first start a language even if its setLanguage call is refused.
        sourceLanguageConfig=SourceLanguageConfig.fromLanguage(DEFAULT_LANGUAGE);
    }

    @Override
    public boolean startRecognize(String language, File file, OnVoiceRecognizeListener listener) {
        // Pending start or stop futures of the previous session are cancelled here. The old
        // recognizer is closed below before the new one is created.
        if (isRecognizing()){
            if (startFuture!=null&&!startFuture.isDone()){
                startFuture.cancel(true);
                startFuture=null;
            }
            if (stopFuture!=null&&!stopFuture.isDone()){
                stopFuture.cancel(true);
                stopFuture=null;
            }
        }

        closeRecognizer();
        // Reads the WAV file from its path; a null file fails here with a NullPointerException
        // before any recognizer exists.
        AudioConfig audioInput = AudioConfig.fromWavFileInput(file.getPath());
        audioConfig = audioInput;
        // When the flag is still true from an earlier start, setLanguage returns false, and the
        // recognizer below is built with the previous language config.
        setLanguage(language);
        recognizer = new SpeechRecognizer(speechConfig,
                sourceLanguageConfig,audioInput);
        // Forwards only partial hypotheses; other reasons on this event are dropped.
        recognizer.recognizing.addEventListener(( s,  event)->{
            if (listener!=null&&event.getResult().getReason() == ResultReason.RecognizingSpeech)
            {
                listener.onRecognizing( IVoiceRecognize.SUCCESS,event.getResult().getText());
            }
        });

        // Final results map to listener codes: RecognizedSpeech gives SUCCESS with the text,
        // NoMatch gives FAILURE with "NoMatch", and any other reason gives FAILURE with "Others".
        recognizer.recognized.addEventListener((s,  event)->{
            if (listener!=null) {
                if (event.getResult().getReason() == ResultReason.RecognizedSpeech) {
                    listener.onResult(IVoiceRecognize.SUCCESS,event.getResult().getText());
                } else if (event.getResult().getReason() == ResultReason.NoMatch) {
                    listener.onResult(IVoiceRecognize.FAILURE,"NoMatch");
                }else {
                    listener.onResult(IVoiceRecognize.FAILURE,"Others");
                }
            }
        });

        // Cancellation clears the flag but does not call onStop, so a listener waiting for onStop
        // relies on the session-stopped event.
        recognizer.canceled.addEventListener((s, event) -> {
            setRecognize(false);
        });

        recognizer.sessionStarted.addEventListener((sender,  e) -> {
            if (listener!=null){
                listener.onStart();
            }
        });

        // onStop runs before the flag is cleared, so a listener that calls isRecognizing inside
        // onStop still sees true.
        recognizer.sessionStopped.addEventListener((sender,  e) -> {
            if (listener!=null){
                listener.onStop();
            }
            setRecognize(false);
        });
        // Every handler is attached before starting, so events from the session's start are
        // delivered. The method returns true without waiting on the future.
        startFuture = recognizer.startContinuousRecognitionAsync();
        setRecognize(true);
        return true;
    }

    @Override
    public boolean startRecognize(String language, Uri uri, OnVoiceRecognizeListener listener) {
        return false;
    }


    /**
     * Microphone input, with the same result mapping as the file overload. Here canceled only
     * logs, so the flag is cleared by stopRecognize or session stop.
     */
    public boolean startRecognize(String language, OnVoiceRecognizeListener listener) {
        // There is no isRecognizing guard in this overload. The old recognizer is closed, and the
        // language is set while the flag is still in its prior state.
        closeRecognizer();
        setLanguage(language);
        AudioConfig audioInput = AudioConfig.fromDefaultMicrophoneInput();
        audioConfig = audioInput;
        recognizer = new SpeechRecognizer(speechConfig,
                sourceLanguageConfig,audioInput);
        recognizer.recognizing.addEventListener(( s,  event)->{
            if (listener!=null&&event.getResult().getReason() == ResultReason.RecognizingSpeech)
            {
                listener.onRecognizing( IVoiceRecognize.SUCCESS,event.getResult().getText());
            }
        });

        recognizer.recognized.addEventListener((s,  event)->{
            if (listener!=null) {
                if (event.getResult().getReason() == ResultReason.RecognizedSpeech) {
                    listener.onResult(IVoiceRecognize.SUCCESS,event.getResult().getText());
                } else if (event.getResult().getReason() == ResultReason.NoMatch) {
                    listener.onResult(IVoiceRecognize.FAILURE,"NoMatch");
                }else {
                    listener.onResult(IVoiceRecognize.FAILURE,"Others");
                }
            }
        });

        recognizer.canceled.addEventListener((s, event) -> {
            if (stopFuture!=null){
                Log.i(TAG," 微软--recognizer.canceled-- stopFuture.isCancelled() "+stopFuture.isCancelled()+",stopFuture.isDone()="+stopFuture.isDone());
            }
            if (startFuture!=null){
                Log.i(TAG," 微软--recognizer.canceled-- startFuture.isCancelled() "+startFuture.isCancelled()+",startFuture.isDone()="+startFuture.isDone());
            }
        });

        recognizer.sessionStarted.addEventListener((sender,  e) -> {
            if (startFuture!=null){
                Log.i(TAG," 微软--recognizer.sessionStarted-- startFuture.isCancelled() "+startFuture.isCancelled()+",startFuture.isDone()="+startFuture.isDone());
            }
            if (listener!=null){
                listener.onStart();
            }
        });

        recognizer.sessionStopped.addEventListener((sender,  e) -> {
            if (stopFuture!=null){
                Log.i(TAG," 微软--recognizer.sessionStopped-- stopFuture.isCancelled() "+stopFuture.isCancelled()+",stopFuture.isDone()="+stopFuture.isDone());
            }

            if (listener!=null){
                listener.onStop();
            }
            setRecognize(false);
        });
        // As in the file overload, the flag turns true only after the asynchronous start is
        // issued.
        startFuture = recognizer.startContinuousRecognitionAsync();
        setRecognize(true);
        return true;
    }

    @Override
    public boolean isRecognizing() {
        return isRecognizing;
    }

    @Override
    public void setRecognize(boolean isRecognizing) {
        this.isRecognizing = isRecognizing;
    }

    /**
     * Does nothing when no recognizer exists. The flag is cleared right away, before the
     * asynchronous stop completes, and the stored future lets the file overload cancel it.
     */
    public void stopRecognize() {
        if(recognizer != null) {
            // Stops recognition.
            stopFuture = recognizer.stopContinuousRecognitionAsync();
            setRecognize(false);
        }
    }

    public void release() {
        // This stops an active session and closes the recognizer and its audio config.
        if (isRecognizing()){
            stopRecognize();
        }
        closeRecognizer();
    }

    /**
     * Each field is nulled after closing, so repeated calls, such as from release after a start,
     * do nothing. The recognizer is closed before the audio config it reads from.
     */
    private void closeRecognizer() {
        if (recognizer != null) {
            recognizer.close();
            recognizer = null;
        }
        if (audioConfig != null) {
            audioConfig.close();
            audioConfig = null;
        }
    }


    @Override
    public boolean setLanguage(String language) {
        // Refused while the flag is set. A null or empty language falls back to zh-CN, so
        // setLanguage("") and setLanguage(null) both give the default.
        if (speechConfig == null||isRecognizing()) return false;
        if (TextUtils.isEmpty(language)){
            sourceLanguageConfig=SourceLanguageConfig.fromLanguage(DEFAULT_LANGUAGE);
        }else {
            sourceLanguageConfig=SourceLanguageConfig.fromLanguage(language);
        }
        return true;
    }
}
