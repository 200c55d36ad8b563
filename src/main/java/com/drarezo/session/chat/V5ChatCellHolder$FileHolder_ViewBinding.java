/*
 * Binds the four views of a FileHolder (icon, name, size and state) from source, drawing ids from
 * three different R classes that must match the holder's @BindView ids; unbind releases all four
 * once.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class V5ChatCellHolder$FileHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.FileHolder target;

  public V5ChatCellHolder$FileHolder_ViewBinding(V5ChatCellHolder.FileHolder target, View source) {
    this.target = target;

    // Views bind in field order, so the first missing or mistyped view throws and leaves the later
    // fields unset.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.name, "field 'name'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.size, "field 'size'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.state, "field 'state'", TextView.class);
  }

  @Override
  public void unbind() {
    V5ChatCellHolder.FileHolder target = this.target;
    // A repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.size = null;
    target.state = null;
  }
}
