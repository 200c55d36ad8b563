/*
 * Stand-in for com.github.barteksc.pdfviewer.listener.OnErrorListener of barteksc AndroidPdfViewer
 * (not served): told why a document could not be opened.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
