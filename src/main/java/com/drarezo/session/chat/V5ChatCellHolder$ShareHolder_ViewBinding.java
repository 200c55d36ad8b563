/*
 * Binds a ShareHolder's icon ImageView and its title and description TextViews from source,
 * checking the presence and type of each; unbind nulls the target and then the three fields, so it
 * can succeed only once.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class V5ChatCellHolder$ShareHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.ShareHolder target;

  public V5ChatCellHolder$ShareHolder_ViewBinding(V5ChatCellHolder.ShareHolder target,
      View source) {
    this.target = target;

    // description uses com.branoro.wrap.R, while icon and title use butterknife.R, matching
    // ShareHolder. A missing view throws.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    V5ChatCellHolder.ShareHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is cleared so the holder no longer references the inflated views.
    target.icon = null;
    target.title = null;
    target.description = null;
  }
}
