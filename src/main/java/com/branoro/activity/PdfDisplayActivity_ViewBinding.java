/*
 * ButterKnife binding for PdfDisplayActivity: the constructor looks up each required view in the
 * source, which is the window's decor view by default, and assigns it to the matching activity
 * field. The ids come from two R classes, matching the activity's annotations. Each required
 * lookup throws if the view is missing. unbind clears every field and the target, so a second call
 * throws.
 */
package com.branoro.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.wrap.R;

public class PdfDisplayActivity_ViewBinding implements Unbinder {
  private PdfDisplayActivity target;

  public PdfDisplayActivity_ViewBinding(PdfDisplayActivity target) {
    // Used when the whole activity window is the view source.
    this(target, target.getWindow().getDecorView());
  }

  public PdfDisplayActivity_ViewBinding(PdfDisplayActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_pageno = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.tv_pageno, "field 'tv_pageno'", TextView.class);
    target.relayout = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.relayout, "field 'relayout'", RelativeLayout.class);
    target.bt_next = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.bt_next, "field 'bt_next'", ImageButton.class);
    target.bt_pre = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.bt_pre, "field 'bt_pre'", ImageButton.class);
    target.tv_reload = Utils.findRequiredView(source, com.branoro.map.en.R.id.tv_reload, "field 'tv_reload'");
  }

  @Override
  public void unbind() {
    PdfDisplayActivity target = this.target;
    // Guards against a second unbind after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.tv_amount = null;
    target.tv_pageno = null;
    target.relayout = null;
    target.bt_next = null;
    target.bt_pre = null;
    target.tv_reload = null;
  }
}
