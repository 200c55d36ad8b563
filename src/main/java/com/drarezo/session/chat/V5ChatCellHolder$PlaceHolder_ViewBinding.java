/*
 * Binds a PlaceHolder's text field to the TextView found by butterknife.R.id.text, and unbind
 * releases it, working only once per binding.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class V5ChatCellHolder$PlaceHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.PlaceHolder target;

  public V5ChatCellHolder$PlaceHolder_ViewBinding(V5ChatCellHolder.PlaceHolder target,
      View source) {
    this.target = target;

    // Throws with "field 'text'" in the message when the view is missing or not a TextView.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    V5ChatCellHolder.PlaceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
