package com.branoro.map.sdk.util.pinyin;

/**
 * How pinyin is written: with tone marks, or without tones.
 */
public enum PinyinFormat {
    WITH_TONE_MARK,
    WITHOUT_TONE
}
