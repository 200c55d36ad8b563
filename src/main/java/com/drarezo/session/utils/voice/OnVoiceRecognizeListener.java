package com.drarezo.session.utils.voice;

/**
 * Callbacks of one recognition session. The int arguments are IVoiceRecognize.SUCCESS or
 * IVoiceRecognize.FAILURE.
 */
public interface OnVoiceRecognizeListener {
    void onStart();

    void onStop();

    void onRecognizing(int code, String text);

    void onResult(int code, String text);
}
