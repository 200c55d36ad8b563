/*
 * Stand-in for com.daimajia.swipe.util.Attributes of daimajia AndroidSwipeLayout (not served): the
 * modes of the swipe item manager (Single: one open row at a time; Multiple: any number).
 */
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {
        Single, Multiple
    }
}
