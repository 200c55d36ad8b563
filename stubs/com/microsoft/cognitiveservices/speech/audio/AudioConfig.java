// Stand-in for the Azure Speech SDK; replaces com.microsoft.cognitiveservices.speech.audio.AudioConfig.
// Names the audio source: the default microphone, or a WAV file (null path = microphone).
package com.microsoft.cognitiveservices.speech.audio;

public final class AudioConfig {
    private final String wavFile;

    private AudioConfig(String wavFile) {
        this.wavFile = wavFile;
    }

    public static AudioConfig fromDefaultMicrophoneInput() {
        return new AudioConfig(null);
    }

    public static AudioConfig fromWavFileInput(String fileName) {
        if (fileName == null) {
            throw new NullPointerException("fileName");
        }
        return new AudioConfig(fileName);
    }

    public String getWavFile() {
        return wavFile;
    }

    /** Nothing is held open for a file name or the microphone here. */
    public void close() {
    }
}
