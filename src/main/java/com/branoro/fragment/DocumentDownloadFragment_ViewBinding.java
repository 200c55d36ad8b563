/*
 * Binds the five views of the document download layout to the fragment's fields by resource id,
 * and clears them again in unbind. Each lookup throws if the view is missing or has another type,
 * so the layout must contain all five ids.
 */
package com.branoro.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.map.en.R;

public final class DocumentDownloadFragment_ViewBinding implements Unbinder {
  private DocumentDownloadFragment target;

  public DocumentDownloadFragment_ViewBinding(DocumentDownloadFragment target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubTitle'", TextView.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", Button.class);
    target.tvPreviewTips = Utils.findRequiredViewAsType(source, R.id.tv_preview_tips, "field 'tvPreviewTips'", TextView.class);
  }

  @Override
  public void unbind() {
    DocumentDownloadFragment target = this.target;
    // Each binding can be unbound once; a second call throws, because target was already cleared
    // by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views that belong to the destroyed
    // layout.
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.btnDownload = null;
    target.tvPreviewTips = null;
  }
}
