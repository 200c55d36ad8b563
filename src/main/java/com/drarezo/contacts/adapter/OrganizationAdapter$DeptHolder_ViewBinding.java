/*
 * Connects a department row's views to the fields of an OrganizationAdapter.DeptHolder and later
 * releases them, following ButterKnife's Unbinder contract. The constructor finds each view by id
 * inside the source view and casts it, throwing when a required view is missing or has another
 * type. unbind nulls the same five fields so the holder no longer references the row's views.
 */
package com.drarezo.contacts.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.contacts.R;
import com.drarezo.widget.McCheckBox;

public class OrganizationAdapter$DeptHolder_ViewBinding implements Unbinder {
  private OrganizationAdapter.DeptHolder target;

  public OrganizationAdapter$DeptHolder_ViewBinding(OrganizationAdapter.DeptHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", AppCompatImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", McCheckBox.class);
    target.name = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.name, "field 'name'", TextView.class);
    target.userCount = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.user_count, "field 'userCount'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.arrow, "field 'arrow'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    OrganizationAdapter.DeptHolder target = this.target;
    // Clearing target first makes unbind a one-shot call; any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.checkbox = null;
    target.name = null;
    target.userCount = null;
    target.arrow = null;
  }
}
