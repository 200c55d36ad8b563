/*
 * Wires FoundFragment's title and toolbar fields to views found by id in its layout, and clears
 * them again on unbind.
 */
package com.drarezo.found.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import com.branoro.map.en.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FoundFragment_ViewBinding implements Unbinder {
  private FoundFragment target;

  @UiThread
  public FoundFragment_ViewBinding(FoundFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the layout has no view with that id or the view has
    // another type.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.title, "field 'text1'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.toolbar = null;
  }
}
