/*
 * Sets an UnknownHolder's text field from the TextView with butterknife.R.id.text under source,
 * and unbind clears it, succeeding only the first time.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class V5ChatCellHolder$UnknownHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.UnknownHolder target;

  public V5ChatCellHolder$UnknownHolder_ViewBinding(V5ChatCellHolder.UnknownHolder target,
      View source) {
    this.target = target;

    // A missing or non-TextView view throws, naming field 'text'.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    V5ChatCellHolder.UnknownHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
