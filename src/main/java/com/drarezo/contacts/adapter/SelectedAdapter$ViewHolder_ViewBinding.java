/*
 * Binds the avatar, name and contactLinkAppImg fields of SelectedAdapter.ViewHolder to views found
 * by id under a source view. unbind later nulls those fields and drops the target.
 */
package com.drarezo.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.wrap.R;

public class SelectedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectedAdapter.ViewHolder target;

  @UiThread
  public SelectedAdapter$ViewHolder_ViewBinding(SelectedAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent, and the message names the field. The
    // contactLinkAppImg id comes from a different R class than the other two ids.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.contactLinkAppImg = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.contact_link_app_img, "field 'contactLinkAppImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectedAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.contactLinkAppImg = null;
  }
}
