package com.branoro.commonui.type;

/**
 * Where a page was opened from.
 */
public enum From {
    MAIN,
    WEB,
    WEB_NO_TITLE,
    WEB_WALLET,
    DEBUG,
    IM
}
