/*
 * Binds a TaskmngHolder's icon ImageView and its title and description TextViews under source,
 * with the same ids and types as ShareHolder's binding; unbind drops the target and clears the
 * three fields.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class V5ChatCellHolder$TaskmngHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.TaskmngHolder target;

  public V5ChatCellHolder$TaskmngHolder_ViewBinding(V5ChatCellHolder.TaskmngHolder target,
      View source) {
    this.target = target;

    // Same R classes as ShareHolder's binding: description from com.branoro.wrap.R. A wrong type or
    // missing id throws.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    V5ChatCellHolder.TaskmngHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the binding is spent; calling unbind again throws.
    this.target = null;

    // Clearing lets the holder drop its references to the views.
    target.icon = null;
    target.title = null;
    target.description = null;
  }
}
