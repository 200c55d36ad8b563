package com.branoro.filepicker.type;

/**
 * What kind of files the picker lists.
 */
public enum CategoryType {
    DOCUMENT, AUDIO, VIDEO, PICTURE, THEME, APK, OTHERS
}
