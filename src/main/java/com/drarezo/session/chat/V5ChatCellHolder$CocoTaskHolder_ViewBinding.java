/*
 * Binds the title and summary TextViews of a CocoTaskHolder from the root view source, each looked
 * up by id and type-checked, and unbind nulls both after clearing the target, so it works only
 * once.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class V5ChatCellHolder$CocoTaskHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.CocoTaskHolder target;

  public V5ChatCellHolder$CocoTaskHolder_ViewBinding(V5ChatCellHolder.CocoTaskHolder target,
      View source) {
    this.target = target;

    // title uses butterknife.R and summary uses com.branoro.wrap.R. Each must match the id in that
    // field's @BindView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // "field 'summary'" only labels the exception thrown when the summary view is missing or is
    // not a TextView.
    target.summary = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.summary, "field 'summary'", TextView.class);
  }

  @Override
  public void unbind() {
    V5ChatCellHolder.CocoTaskHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.summary = null;
  }
}
