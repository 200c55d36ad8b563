/*
 * Binds a NetDiskHolder's container, a plain View, and its shareTitle and shareSize TextViews, all
 * by com.branoro.map.en.R ids under source; unbind clears the three fields and throws if called
 * again.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.map.en.R;

public class V5ChatCellHolder$NetDiskHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.NetDiskHolder target;

  public V5ChatCellHolder$NetDiskHolder_ViewBinding(V5ChatCellHolder.NetDiskHolder target,
      View source) {
    this.target = target;

    // container needs no cast, so only its presence is checked; the two TextViews below are also
    // type-checked.
    target.container = Utils.findRequiredView(source, R.id.mc_skydrive_share_container, "field 'container'");
    target.shareTitle = Utils.findRequiredViewAsType(source, R.id.mc_skydrive_share_title, "field 'shareTitle'", TextView.class);
    target.shareSize = Utils.findRequiredViewAsType(source, R.id.mc_skydrive_share_size, "field 'shareSize'", TextView.class);
  }

  @Override
  public void unbind() {
    V5ChatCellHolder.NetDiskHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.shareTitle = null;
    target.shareSize = null;
  }
}
