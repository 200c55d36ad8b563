/*
 * Sets an OnlineFileHolder's text field to the TextView with butterknife.R.id.text under source,
 * throwing if it is absent or of another type; unbind clears the field and a second call throws.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class V5ChatCellHolder$OnlineFileHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.OnlineFileHolder target;

  public V5ChatCellHolder$OnlineFileHolder_ViewBinding(V5ChatCellHolder.OnlineFileHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    V5ChatCellHolder.OnlineFileHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field stops the holder from holding the view after unbind.
    target.text = null;
  }
}
