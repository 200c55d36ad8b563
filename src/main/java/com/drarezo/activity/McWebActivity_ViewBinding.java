/*
 * Binds McWebActivity's four annotated view fields by looking each one up by id in the given root
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as the root, so setContentView must already have run.
 */
package com.drarezo.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.map.en.R;

public class McWebActivity_ViewBinding implements Unbinder {
  private McWebActivity target;

  @UiThread
  public McWebActivity_ViewBinding(McWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public McWebActivity_ViewBinding(McWebActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or names a view of another type.
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    target.tvDisagree = Utils.findRequiredViewAsType(source, R.id.tvDisagree, "field 'tvDisagree'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tvAgree, "field 'tvAgree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    McWebActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_view = null;
    target.ll_btn = null;
    target.tvDisagree = null;
    target.tvAgree = null;
  }
}
