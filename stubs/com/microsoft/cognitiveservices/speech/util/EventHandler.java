// Stand-in for the Azure Speech SDK (com.microsoft.cognitiveservices.speech, client-sdk 1.19), whose native
// core cannot load on a JVM. Replaces com.microsoft.cognitiveservices.speech.util.EventHandler.
package com.microsoft.cognitiveservices.speech.util;

public interface EventHandler<T> {
    void onEvent(Object sender, T e);
}
