/*
 * Fills a TitleHolder's title text and arrow view from an inflated section header, the same way
 * the item binding does, and clears both on unbind.
 */
package com.drarezo.contacts.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.contacts.R;

public class GroupsAdapter$TitleHolder_ViewBinding implements Unbinder {
  private GroupsAdapter.TitleHolder target;

  public GroupsAdapter$TitleHolder_ViewBinding(GroupsAdapter.TitleHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.arrow = Utils.findRequiredView(source, com.branoro.wrap.R.id.arrow, "field 'arrow'");
  }

  @Override
  public void unbind() {
    GroupsAdapter.TitleHolder target = this.target;
    // unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.arrow = null;
  }
}
