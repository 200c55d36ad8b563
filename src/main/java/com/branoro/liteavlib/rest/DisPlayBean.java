/*
 * Holds one resolution label and whether it is chosen; isSelect stays false until setSelect(true)
 * is called.
 */
package com.branoro.liteavlib.rest;

public class DisPlayBean {
    String resolutionNames;
    boolean isSelect = false;

    public String getResolutionNames() {
        return resolutionNames;
    }

    public void setResolutionNames(String resolutionNames) {
        this.resolutionNames = resolutionNames;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
