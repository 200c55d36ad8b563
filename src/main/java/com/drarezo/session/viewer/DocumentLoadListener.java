/*
 * Callbacks a document fragment reports through: view creation, load with page count, errors, page
 * changes, progress and wrong password.
 */
package com.drarezo.session.viewer;

import android.view.View;

import java.io.File;

public interface DocumentLoadListener {
    void onDocumentViewCreated(View view);
    void onDocumentLoaded(int pageCount);

    void onError(File file, String password, Throwable t);

    void onPageChange(int page, int pageCount);

    void onProgressChanged(int progress);

    void onWrongPassword();
}
