package com.drarezo.hybird;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra cookies the app hands to its web pages (e.g. the SIAMTGT single sign-on ticket set after
 * login): name to value, kept for the life of the process.
 */
public class CookieExtBean {

    private static final Map<String, String> COOKIES = new HashMap<>();

    private CookieExtBean() {
    }

    public static synchronized void setCookie(String name, String value) {
        COOKIES.put(name, value);
    }

    /**
     * A copy of the cookies set so far.
     */
    public static synchronized Map<String, String> getCookies() {
        return new HashMap<>(COOKIES);
    }
}
