/*
 * Binds the PDF viewer and progress bar of the document preview layout to the fragment's fields by
 * resource id, and clears both fields in unbind. Binding throws if either view is absent from the
 * layout or has another type.
 */
package com.branoro.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.branoro.map.en.R;

public final class DocumentPreviewFragment_ViewBinding implements Unbinder {
  private DocumentPreviewFragment target;

  public DocumentPreviewFragment_ViewBinding(DocumentPreviewFragment target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.viewer_pdf_view, "field 'pdfView'", PDFView.class);
    // The progress bar id comes from the com.branoro.wrap resources, not this module's R.
    target.progressBar = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DocumentPreviewFragment target = this.target;
    // A second unbind throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.progressBar = null;
  }
}
