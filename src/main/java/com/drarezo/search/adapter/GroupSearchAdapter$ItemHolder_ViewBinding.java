/*
 * Fills the group row holder's avatar, name, checkbox, star and description fields with views
 * found by id in the inflated row, and clears them on unbind. Missing ids throw during
 * construction, and unbind throws if called a second time.
 */
package com.drarezo.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.widget.McCheckBox;
import com.branoro.wrap.R;

public class GroupSearchAdapter$ItemHolder_ViewBinding implements Unbinder {
  private GroupSearchAdapter.ItemHolder target;

  public GroupSearchAdapter$ItemHolder_ViewBinding(GroupSearchAdapter.ItemHolder target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The checkbox id comes from another resource class.
    target.checkbox = Utils.findRequiredViewAsType(source, com.daasuu.bl.R.id.checkbox, "field 'checkbox'", McCheckBox.class);
    // The star is found without a type check, since the holder keeps it as a plain View.
    target.star = Utils.findRequiredView(source, com.branoro.map.en.R.id.img_star, "field 'star'");
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupSearchAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.checkbox = null;
    target.star = null;
    target.description = null;
  }
}
