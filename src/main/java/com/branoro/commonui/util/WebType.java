package com.branoro.commonui.util;

/**
 * Kind of a web address: an H5 app module, a plain web page, or neither.
 */
public enum WebType {
    H5,
    WEB,
    UNKNOWN
}
