// Stand-in for the Azure Speech SDK; replaces com.microsoft.cognitiveservices.speech.SpeechRecognizer.
// There is no speech service here: continuous recognition opens a session (sessionStarted) and
// recognizes no speech. A WAV file input is read to its end, which yields one NoMatch result and
// ends the session (sessionStopped); a missing file cancels it. Microphone input stays open until
// stopContinuousRecognitionAsync, which ends the session.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class SpeechRecognizer {
    /**
     * This stub never fires recognizing, whereas the Speech SDK fires it with partial text while
     * it hears speech.
     */
    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognizing = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognized = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechRecognitionCanceledEventArgs> canceled = new EventHandlerImpl<>();
    public final EventHandlerImpl<SessionEventArgs> sessionStarted = new EventHandlerImpl<>();
    public final EventHandlerImpl<SessionEventArgs> sessionStopped = new EventHandlerImpl<>();

    private final SpeechConfig speechConfig;
    private final SourceLanguageConfig sourceLanguageConfig;
    private final AudioConfig audioConfig;
    private String sessionId;

    public SpeechRecognizer(SpeechConfig speechConfig, SourceLanguageConfig sourceLanguageConfig, AudioConfig audioConfig) {
        if (speechConfig == null || sourceLanguageConfig == null) {
            throw new NullPointerException("speechConfig and sourceLanguageConfig are required");
        }
        this.speechConfig = speechConfig;
        this.sourceLanguageConfig = sourceLanguageConfig;
        this.audioConfig = audioConfig == null ? AudioConfig.fromDefaultMicrophoneInput() : audioConfig;
    }

    public SourceLanguageConfig getSourceLanguageConfig() {
        return sourceLanguageConfig;
    }

    public SpeechConfig getSpeechConfig() {
        return speechConfig;
    }

    public synchronized Future<Void> startContinuousRecognitionAsync() {
        return CompletableFuture.runAsync(this::start);
    }

    public synchronized Future<Void> stopContinuousRecognitionAsync() {
        return CompletableFuture.runAsync(this::stop);
    }

    private synchronized void start() {
        if (sessionId != null) {
            return;
        }
        sessionId = UUID.randomUUID().toString();
        String wav = audioConfig.getWavFile();
        if (wav != null && !new File(wav).isFile()) {
            canceled.fireEvent(this, new SpeechRecognitionCanceledEventArgs(sessionId, "file not found: " + wav));
            sessionId = null;
            return;
        }
        sessionStarted.fireEvent(this, new SessionEventArgs(sessionId));
        if (wav != null) {
            recognized.fireEvent(this, new SpeechRecognitionEventArgs(sessionId,
                    new SpeechRecognitionResult(ResultReason.NoMatch, "")));
            stop();
        }
    }

    private synchronized void stop() {
        if (sessionId == null) {
            return;
        }
        String id = sessionId;
        sessionId = null;
        sessionStopped.fireEvent(this, new SessionEventArgs(id));
    }

    public void close() {
        stop();
    }
}
