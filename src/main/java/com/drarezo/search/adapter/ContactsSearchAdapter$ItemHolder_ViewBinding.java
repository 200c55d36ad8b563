/*
 * Attaches the seven views of a contact search row to ContactsSearchAdapter.ItemHolder and
 * releases them. The constructor looks up the avatar, the linked-app image, the name, the
 * description, the call button, the checkbox and the star by id under the row view. unbind clears
 * the target first, then nulls all seven fields, and throws if it was already cleared. The ids are
 * spread over the wrap, map and bl R classes, so the row layout must provide each of them.
 */
package com.drarezo.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.widget.McCheckBox;
import com.branoro.wrap.R;

public class ContactsSearchAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ContactsSearchAdapter.ItemHolder target;

  @UiThread
  public ContactsSearchAdapter$ItemHolder_ViewBinding(ContactsSearchAdapter.ItemHolder target,
                                                      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.contactLinkAppImg = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.contact_link_app_img, "field 'contactLinkAppImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.callBtn = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.call_btn, "field 'callBtn'", AppCompatImageView.class);
    // The lookup requires the McCheckBox type, so a plain checkbox under this id fails.
    target.checkbox = Utils.findRequiredViewAsType(source, com.daasuu.bl.R.id.checkbox, "field 'checkbox'", McCheckBox.class);
    // The star is bound as a plain View, and only its visibility is used.
    target.star = Utils.findRequiredView(source, com.branoro.map.en.R.id.img_star, "field 'star'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsSearchAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.contactLinkAppImg = null;
    target.name = null;
    target.description = null;
    target.callBtn = null;
    target.checkbox = null;
    target.star = null;
  }
}
