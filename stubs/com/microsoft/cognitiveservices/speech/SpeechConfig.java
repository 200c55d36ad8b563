// Stand-in for the Azure Speech SDK; replaces com.microsoft.cognitiveservices.speech.SpeechConfig
// (the real one loads a native core in its static initializer). Keeps the subscription, region and mode.
package com.microsoft.cognitiveservices.speech;

public class SpeechConfig {
    private final String subscriptionKey;
    private final String region;
    private boolean dictation;

    private SpeechConfig(String subscriptionKey, String region) {
        this.subscriptionKey = subscriptionKey;
        this.region = region;
    }

    public static SpeechConfig fromSubscription(String subscriptionKey, String region) {
        if (subscriptionKey == null || region == null) {
            throw new NullPointerException("subscriptionKey and region are required");
        }
        return new SpeechConfig(subscriptionKey, region);
    }

    public void enableDictation() {
        dictation = true;
    }

    public String getSubscriptionKey() {
        return subscriptionKey;
    }

    public String getRegion() {
        return region;
    }

    public boolean isDictation() {
        return dictation;
    }
}
