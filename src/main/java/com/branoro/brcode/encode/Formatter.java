package com.branoro.brcode.encode;

/**
 * Turns one contact field value into the text written into a code; index is the value's position
 * in its list.
 */
public interface Formatter {
    CharSequence format(CharSequence value, int index);
}
