/*
 * Sets and clears the datetime and text fields of a V5ChatNoticeHolder and is reached through
 * ButterKnife.bind in that holder's constructor. Lookups run under the row's item view and throw
 * if either TextView is missing.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.wrap.R;

public class V5ChatNoticeHolder_ViewBinding implements Unbinder {
  private V5ChatNoticeHolder target;

  public V5ChatNoticeHolder_ViewBinding(V5ChatNoticeHolder target, View source) {
    this.target = target;

    target.datetime = Utils.findRequiredViewAsType(source, R.id.datetime, "field 'datetime'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, butterknife.R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    V5ChatNoticeHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datetime = null;
    target.text = null;
  }
}
