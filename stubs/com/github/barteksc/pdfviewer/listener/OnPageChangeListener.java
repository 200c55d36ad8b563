/*
 * Stand-in for com.github.barteksc.pdfviewer.listener.OnPageChangeListener of barteksc
 * AndroidPdfViewer (not served): told the shown page (from 0) and the page count.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
