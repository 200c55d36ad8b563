/*
 * Contract for a speech recognizer that starts from the microphone, a URI or a file with a
 * language and listener, and can stop, release or change language; SUCCESS and FAILURE are the
 * codes passed to listeners.
 */
package com.drarezo.session.utils.voice;

import android.net.Uri;

import java.io.File;

public interface IVoiceRecognize {
    void setRecognize(boolean isRecognize);

    boolean isRecognizing();

    boolean startRecognize(String language, OnVoiceRecognizeListener listener);

    boolean startRecognize(String language, Uri uri, OnVoiceRecognizeListener listener);

    boolean startRecognize(String language, File file, OnVoiceRecognizeListener listener);

    void stopRecognize();

    void release();

    boolean setLanguage(String language);

    int SUCCESS = 0;
    int FAILURE = -1;

}
