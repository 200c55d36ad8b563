package com.drarezo.client.result;

/**
 * One extra settings entry: its title, the address it opens, and its place in the list.
 */
public class SysConfigParam implements Comparable<SysConfigParam> {

    private String entryName;
    private String paramValue;
    private int sort;

    public String getEntryName() {
        return entryName;
    }

    public String getParamValue() {
        return paramValue;
    }

    @Override
    public int compareTo(SysConfigParam other) {
        return Integer.compare(sort, other.sort);
    }
}
