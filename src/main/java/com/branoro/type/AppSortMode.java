package com.branoro.type;

/**
 * How the workplace apps are arranged; also posted as an event when the mode changes.
 */
public enum AppSortMode {
    CATEGORY_NONE,
    CATEGORY_YES
}
