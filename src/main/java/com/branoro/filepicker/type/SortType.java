package com.branoro.filepicker.type;

/**
 * The order of the picker's list.
 */
public enum SortType {
    NAME, SIZE, TIME, TYPE
}
