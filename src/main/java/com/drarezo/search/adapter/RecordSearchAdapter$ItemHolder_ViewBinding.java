/*
 * Connects the five view fields of a RecordSearchAdapter.ItemHolder to views looked up by id in
 * the row view when constructed. unbind sets those fields back to null so the holder stops
 * referencing them.
 */
package com.drarezo.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.wrap.R;

public class RecordSearchAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled in. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private RecordSearchAdapter.ItemHolder target;

  public RecordSearchAdapter$ItemHolder_ViewBinding(RecordSearchAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is missing or the view has
    // the wrong type. A layout lacking any of these ids therefore cannot be bound.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.contactLinkAppImg = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.contact_link_app_img, "field 'contactLinkAppImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordSearchAdapter.ItemHolder target = this.target;
    // Unbinding works only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.contactLinkAppImg = null;
    target.name = null;
    target.description = null;
    target.date = null;
  }
}
