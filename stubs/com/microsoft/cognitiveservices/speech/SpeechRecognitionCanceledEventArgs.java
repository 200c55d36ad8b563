// Stand-in for the Azure Speech SDK; replaces com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs.
package com.microsoft.cognitiveservices.speech;

/**
 * Unlike the SDK's class, no cancellation reason or error code.
 */
public final class SpeechRecognitionCanceledEventArgs extends SpeechRecognitionEventArgs {
    private final String errorDetails;

    public SpeechRecognitionCanceledEventArgs(String sessionId, String errorDetails) {
        super(sessionId, new SpeechRecognitionResult(ResultReason.Canceled, ""));
        this.errorDetails = errorDetails;
    }

    public String getErrorDetails() {
        return errorDetails;
    }
}
