/*
 * Lazily created, process-wide holder of per-language error message tables. getHttpProperties
 * reads the app locale on each call and returns the Chinese, Japanese or English table. Each table
 * file is loaded on its first request and kept for later calls.
 */
package com.drarezo.http.error;

import android.content.Context;

import com.drarezo.http.util.PropertiesUtil;
import com.drarezo.util.LocaleHelper;

import java.util.Locale;

/**
 * Http错误消息资源类
 */
public class HttpMessage {
    private static HttpMessage mInstance;

    public static HttpMessage getInstance(Context context) {
        if (mInstance == null) {
            // Keeps the application context, so the shared instance is not tied to the context of
            // whichever caller created it.
            mInstance = new HttpMessage(context.getApplicationContext());
        }
        return mInstance;
    }

    private PropertiesUtil englishProperties;
    private PropertiesUtil chineseProperties;
    private PropertiesUtil japaneseProperties;
    private Context mContext;

    private HttpMessage(Context context) {
        mContext = context;
    }

    public PropertiesUtil getHttpProperties() {
        // Read on every call, so a locale change picks the matching table on the next lookup.
        Locale locale = LocaleHelper.getLocale(mContext);
        // Only the language is compared, so for example zh_CN and zh_TW both use
        // msg_cn.properties.
        if (locale.getLanguage().equals(Locale.CHINESE.getLanguage())) {
            if (chineseProperties == null) {
                chineseProperties = PropertiesUtil.readProperties(mContext, "msg_cn.properties");
            }
            return chineseProperties;
        }

        if (locale.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
            if (japaneseProperties == null) {
                japaneseProperties = PropertiesUtil.readProperties(mContext, "msg_jp.properties");
            }
            return japaneseProperties;
        }

        // Any language other than Chinese or Japanese falls back to the English table.
        if (englishProperties == null) {
            englishProperties = PropertiesUtil.readProperties(mContext, "msg_en.properties");
        }
        return englishProperties;
    }
}
