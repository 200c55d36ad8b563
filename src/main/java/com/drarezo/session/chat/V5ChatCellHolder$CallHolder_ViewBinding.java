/*
 * Fills a CallHolder's text field with the TextView found under source by butterknife.R.id.text,
 * and unbind clears it so the holder stops referencing the view.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class V5ChatCellHolder$CallHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.CallHolder target;

  public V5ChatCellHolder$CallHolder_ViewBinding(V5ChatCellHolder.CallHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    V5ChatCellHolder.CallHolder target = this.target;
    // Only the first unbind succeeds; target is null after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
