/*
 * Looks up the TextView with id text (from butterknife.R) under source and stores it in the
 * AudioCallHolder's text field; unbind drops the target reference and then clears that field.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class V5ChatCellHolder$AudioCallHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.AudioCallHolder target;

  public V5ChatCellHolder$AudioCallHolder_ViewBinding(V5ChatCellHolder.AudioCallHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    V5ChatCellHolder.AudioCallHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes any second unbind throw on the check above.
    this.target = null;

    target.text = null;
  }
}
