/*
 * Performs the same bind and release cycle for OrganizationAdapter.UserHolder. The constructor
 * looks up the avatar, second icon, name, description and checkbox by id in the row view, throwing
 * if any is absent or of the wrong type, and unbind nulls them again.
 */
package com.drarezo.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.widget.McCheckBox;
import com.branoro.wrap.R;

public class OrganizationAdapter$UserHolder_ViewBinding implements Unbinder {
  private OrganizationAdapter.UserHolder target;

  public OrganizationAdapter$UserHolder_ViewBinding(OrganizationAdapter.UserHolder target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.avatar, "field 'avatar'", ImageView.class);
    target.contactLinkAppImg = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.contact_link_app_img, "field 'contactLinkAppImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.description, "field 'description'", TextView.class);
    // The ids are resolved from several R classes, so the inflated user row must contain every one
    // of them.
    target.checkbox = Utils.findRequiredViewAsType(source, com.drarezo.contacts.R.id.checkbox, "field 'checkbox'", McCheckBox.class);
  }

  @Override
  public void unbind() {
    OrganizationAdapter.UserHolder target = this.target;
    // Only the first unbind succeeds, since target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.contactLinkAppImg = null;
    target.name = null;
    target.description = null;
    target.checkbox = null;
  }
}
