/*
 * Binds a RedPackHolder's title, subtitle and type TextViews from source and type-checks each, and
 * unbind clears the three fields after dropping the target, so later calls throw.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class V5ChatCellHolder$RedPackHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.RedPackHolder target;

  public V5ChatCellHolder$RedPackHolder_ViewBinding(V5ChatCellHolder.RedPackHolder target,
      View source) {
    this.target = target;

    // title uses butterknife.R, while subtitle and type use com.branoro.map.en.R, as in
    // RedPackHolder. Any missing view throws.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.subtitle, "field 'subtitle'", TextView.class);
    // Lookups run in order, so a failure on subtitle leaves type unset.
    target.type = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.type, "field 'type'", TextView.class);
  }

  @Override
  public void unbind() {
    V5ChatCellHolder.RedPackHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound.
    target.title = null;
    target.subtitle = null;
    target.type = null;
  }
}
