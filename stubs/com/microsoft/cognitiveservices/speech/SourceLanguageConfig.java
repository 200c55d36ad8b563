// Stand-in for the Azure Speech SDK; replaces com.microsoft.cognitiveservices.speech.SourceLanguageConfig.
package com.microsoft.cognitiveservices.speech;

public final class SourceLanguageConfig {
    private final String language;

    private SourceLanguageConfig(String language) {
        this.language = language;
    }

    public static SourceLanguageConfig fromLanguage(String language) {
        if (language == null || language.isEmpty()) {
            throw new IllegalArgumentException("language is empty");
        }
        return new SourceLanguageConfig(language);
    }

    public String getLanguage() {
        return language;
    }
}
