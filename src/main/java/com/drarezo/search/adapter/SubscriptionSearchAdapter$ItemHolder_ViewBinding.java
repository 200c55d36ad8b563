/*
 * Connects a SubscriptionSearchAdapter.ItemHolder to its row layout: the constructor finds the
 * avatar image, the name text and the subscribe button in the source view and stores them on the
 * holder, and unbind later clears those three fields again.
 */
package com.drarezo.search.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.wrap.R;

public class SubscriptionSearchAdapter$ItemHolder_ViewBinding implements Unbinder {
  private SubscriptionSearchAdapter.ItemHolder target;

  public SubscriptionSearchAdapter$ItemHolder_ViewBinding(SubscriptionSearchAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.btnSubscribe = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.btn_add, "field 'btnSubscribe'", Button.class);
  }

  @Override
  public void unbind() {
    SubscriptionSearchAdapter.ItemHolder target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.btnSubscribe = null;
  }
}
