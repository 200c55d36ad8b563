/*
 * Fills an ItemHolder's view fields from one inflated contact row and clears them again.
 * ButterKnife.bind in the ItemHolder constructor reaches this constructor, which looks up each
 * child by id. The lookup fails if a view is missing; otherwise the view is cast to the field's
 * type. unbind nulls every field so the holder stops referencing the row's views.
 */
package com.drarezo.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.widget.McCheckBox;
import com.branoro.wrap.R;

public class GroupsAdapter$ItemHolder_ViewBinding implements Unbinder {
  private GroupsAdapter.ItemHolder target;

  public GroupsAdapter$ItemHolder_ViewBinding(GroupsAdapter.ItemHolder target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, com.drarezo.contacts.R.id.checkbox, "field 'checkbox'", McCheckBox.class);
    target.star = Utils.findRequiredView(source, com.branoro.map.en.R.id.img_star, "field 'star'");
  }

  @Override
  public void unbind() {
    GroupsAdapter.ItemHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.description = null;
    target.checkbox = null;
    target.star = null;
  }
}
