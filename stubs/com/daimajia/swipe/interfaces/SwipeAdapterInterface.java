/*
 * Stand-in for com.daimajia.swipe.interfaces.SwipeAdapterInterface of daimajia AndroidSwipeLayout
 * (not served): how the swipe item manager finds the SwipeLayout inside a row.
 */
package com.daimajia.swipe.interfaces;

public interface SwipeAdapterInterface {
    int getSwipeLayoutResourceId(int position);
}
