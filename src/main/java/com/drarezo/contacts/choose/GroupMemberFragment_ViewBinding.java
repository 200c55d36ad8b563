/*
 * Fills GroupMemberFragment's list, index label and sidebar fields with views found in an inflated
 * layout, failing if any is missing, and clears them again on unbind. ButterKnife.bind in
 * createView creates it.
 */
package com.drarezo.contacts.choose;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.session.widget.McSidebar;
import com.branoro.wrap.R;

public class GroupMemberFragment_ViewBinding implements Unbinder {
  private GroupMemberFragment target;

  public GroupMemberFragment_ViewBinding(GroupMemberFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.indexView = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.index_view, "field 'indexView'", TextView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.sidebar, "field 'sidebar'", McSidebar.class);
  }

  @Override
  public void unbind() {
    GroupMemberFragment target = this.target;
    // A second unbind throws because target is already null; nulling the fields drops the
    // fragment's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.indexView = null;
    target.sidebar = null;
  }
}
