/*
 * Sorts SortModel entries by index letter, placing "#" after every other letter, then by pinyin;
 * null strings compare as empty.
 */
package com.branoro.model;

import java.util.Comparator;

/**
 * Orders members by index letter, "#" last, then by pinyin.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean other1 = "#".equals(o1.getLetters());
        boolean other2 = "#".equals(o2.getLetters());
        if (other1 != other2) {
            // Only one side is "#", and that side goes last: letters "#" against "Z" give 1.
            return other1 ? 1 : -1;
        }
        int letters = compare(o1.getLetters(), o2.getLetters());
        return letters != 0 ? letters : compare(o1.getPinyin(), o2.getPinyin());
    }

    private static int compare(String s1, String s2) {
        return (s1 == null ? "" : s1).compareTo(s2 == null ? "" : s2);
    }
}
