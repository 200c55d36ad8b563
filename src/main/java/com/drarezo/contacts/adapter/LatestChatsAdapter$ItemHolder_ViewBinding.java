/*
 * Wires the views of a LatestChatsAdapter item row into the fields of its ItemHolder, and later
 * clears them. The constructor looks up each view in the row by id and assigns it to the matching
 * holder field. unbind nulls the same fields. Each instance can be unbound only once.
 */
package com.drarezo.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.widget.McCheckBox;
import com.branoro.wrap.R;

public class LatestChatsAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private LatestChatsAdapter.ItemHolder target;

  @UiThread
  public LatestChatsAdapter$ItemHolder_ViewBinding(LatestChatsAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type. The quoted field name goes into that error message.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.contactLinkAppImg = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.contact_link_app_img, "field 'contactLinkAppImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, com.drarezo.contacts.R.id.checkbox, "field 'checkbox'", McCheckBox.class);
    // star is kept as a plain View, so only its presence is checked, not its type.
    target.star = Utils.findRequiredView(source, com.branoro.map.en.R.id.img_star, "field 'star'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LatestChatsAdapter.ItemHolder target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.contactLinkAppImg = null;
    target.name = null;
    target.description = null;
    target.checkbox = null;
    target.star = null;
  }
}
