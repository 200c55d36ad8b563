package com.drarezo.sticker.model;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;

/**
 * A name or summary in several languages, keyed by locale ("zh_CN", "en_US", "en", ...), as the
 * server sends it. Stored as JSON text in one column (StickerConverters).
 */
public class StickerLocaleMap extends HashMap<String, String> {

    /**
     * The text for the context's locale: the full locale first (zh_CN or zh-CN), then the language
     * alone; null when none of them is present.
     */
    public String get(Context context) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        String[] keys = {locale.toString(), locale.toLanguageTag(), locale.getLanguage()};
        for (String key : keys) {
            String value = get(key);
            if (value != null && value.length() > 0) {
                return value;
            }
        }
        return null;
    }
}
