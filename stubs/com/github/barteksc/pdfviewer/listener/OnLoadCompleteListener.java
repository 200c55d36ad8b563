/*
 * Stand-in for com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener of barteksc
 * AndroidPdfViewer (not served; it renders with native pdfium): told the page count once a document
 * is open.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
