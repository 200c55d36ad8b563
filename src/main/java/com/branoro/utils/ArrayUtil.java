package com.branoro.utils;

/**
 * Array helpers.
 */
public class ArrayUtil {

    private ArrayUtil() {
    }

    /**
     * Whether the array holds an element equal to value (null matches null).
     */
    public static <T> boolean contain(T[] array, T value) {
        if (array == null) {
            return false;
        }
        for (T element : array) {
            if (element == null ? value == null : element.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
