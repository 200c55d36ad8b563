/*
 * Binds the title text and the checkbox of the select-all row into a SelectAllHolder and releases
 * them in unbind, which throws if it is called a second time.
 */
package com.drarezo.contacts.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.contacts.R;
import com.drarezo.widget.McCheckBox;

public class GroupMemberAdapter$SelectAllHolder_ViewBinding implements Unbinder {
  private GroupMemberAdapter.SelectAllHolder target;

  public GroupMemberAdapter$SelectAllHolder_ViewBinding(GroupMemberAdapter.SelectAllHolder target,
      View source) {
    this.target = target;

    // Both ids resolve through com.drarezo.contacts.R, matching the @BindView annotations on
    // SelectAllHolder.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", McCheckBox.class);
  }

  @Override
  public void unbind() {
    GroupMemberAdapter.SelectAllHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.checkbox = null;
  }
}
