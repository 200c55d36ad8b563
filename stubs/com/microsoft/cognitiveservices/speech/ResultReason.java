// Stand-in for the Azure Speech SDK; replaces com.microsoft.cognitiveservices.speech.ResultReason.
package com.microsoft.cognitiveservices.speech;

public enum ResultReason {
    NoMatch, Canceled, RecognizingSpeech, RecognizedSpeech
}
