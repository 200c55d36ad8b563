/*
 * Binds a LocationHolder's address, map, tip and tipsGroup views under source, all by ids from
 * com.branoro.map.en.R, and unbind nulls each one after detaching the target.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.map.en.R;

public class V5ChatCellHolder$LocationHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.LocationHolder target;

  public V5ChatCellHolder$LocationHolder_ViewBinding(V5ChatCellHolder.LocationHolder target,
      View source) {
    this.target = target;

    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", ImageView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    // tipsGroup uses findRequiredView with no type check, since the field is a plain View; it
    // still throws when the id is absent.
    target.tipsGroup = Utils.findRequiredView(source, R.id.tips_group, "field 'tipsGroup'");
  }

  @Override
  public void unbind() {
    V5ChatCellHolder.LocationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.address = null;
    target.map = null;
    target.tip = null;
    target.tipsGroup = null;
  }
}
