package com.drarezo.matisse.listener;

/** Told when the picker's "original" toggle changes. */
public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
