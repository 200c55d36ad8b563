/*
 * ButterKnife binding that assigns the required content text view to AppBytesActivity; unbind
 * clears it and throws if called a second time.
 */
package com.drarezo.me.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.wrap.R;

public class AppBytesActivity_ViewBinding implements Unbinder {
  private AppBytesActivity target;

  public AppBytesActivity_ViewBinding(AppBytesActivity target) {
    // The search root defaults to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AppBytesActivity_ViewBinding(AppBytesActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    AppBytesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
