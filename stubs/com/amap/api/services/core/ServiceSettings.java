/*
 * Stand-in for com.amap.api.services.core.ServiceSettings of the AMap search SDK
 * (com.amap.api:search): the process-wide search settings; the language chooses the locale the
 * searches answer in ("en" English, otherwise simplified Chinese).
 */
package com.amap.api.services.core;

import java.util.Locale;

public class ServiceSettings {
    public static final String CHINESE = "zh-CN";
    public static final String ENGLISH = "en";

    private static final ServiceSettings INSTANCE = new ServiceSettings();

    private String language = CHINESE;

    private ServiceSettings() {
    }

    public static ServiceSettings getInstance() {
        return INSTANCE;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = ENGLISH.equals(language) ? ENGLISH : CHINESE;
    }

    /** The locale searches are answered in, from the language. */
    public Locale getLocale() {
        return ENGLISH.equals(language) ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
    }
}
