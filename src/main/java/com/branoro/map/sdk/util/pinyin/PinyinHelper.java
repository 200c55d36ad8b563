package com.branoro.map.sdk.util.pinyin;

import android.icu.text.Transliterator;

/**
 * Chinese characters to pinyin, by the platform's ICU "Han-Latin" transliteration: each Han
 * character becomes its syllable, other characters stay as they are.
 */
public final class PinyinHelper {
    private static Transliterator withToneMark;
    private static Transliterator withoutTone;

    private PinyinHelper() {
    }

    private static synchronized Transliterator transliterator(PinyinFormat format) {
        if (format == PinyinFormat.WITHOUT_TONE) {
            if (withoutTone == null) {
                withoutTone = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            return withoutTone;
        }
        if (withToneMark == null) {
            withToneMark = Transliterator.getInstance("Han-Latin");
        }
        return withToneMark;
    }

    /**
     * The pinyin of str, syllables of consecutive Han characters joined by separator; for example
     * "王小明" with "" and WITHOUT_TONE gives "wangxiaoming".
     */
    public static String convertToPinyinString(String str, String separator, PinyinFormat format) {
        if (str == null || str.isEmpty()) {
            return "";
        }
        Transliterator transliterator = transliterator(format);
        StringBuilder result = new StringBuilder();
        boolean lastWasHan = false;
        for (int i = 0; i < str.length(); ) {
            int codePoint = str.codePointAt(i);
            String ch = new String(Character.toChars(codePoint));
            boolean han = Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN;
            if (han) {
                if (lastWasHan) {
                    result.append(separator);
                }
                result.append(transliterator.transliterate(ch).trim());
            } else {
                result.append(ch);
            }
            lastWasHan = han;
            i += Character.charCount(codePoint);
        }
        return result.toString();
    }
}
