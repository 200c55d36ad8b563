/*
 * Binds the content and reload text views of a TxtDisplayActivity from a view tree and nulls them
 * on unbind; the content id comes from one R class and the reload id from another.
 */
package com.branoro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.wrap.R;

public class TxtDisplayActivity_ViewBinding implements Unbinder {
  private TxtDisplayActivity target;

  public TxtDisplayActivity_ViewBinding(TxtDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxtDisplayActivity_ViewBinding(TxtDisplayActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.tvReload = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.tv_reload, "field 'tvReload'", TextView.class);
  }

  @Override
  public void unbind() {
    TxtDisplayActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.tvReload = null;
  }
}
