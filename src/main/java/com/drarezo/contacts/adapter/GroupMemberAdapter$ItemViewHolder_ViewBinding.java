/*
 * Wires the views of one group-member row into the fields of an ItemViewHolder and releases them
 * again. The constructor looks up each required view by id in the inflated row. unbind nulls every
 * field so the holder no longer points at the views. It follows the Butter Knife Unbinder
 * contract, so unbind can run only once per binding.
 */
package com.drarezo.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.drarezo.widget.McButton;
import com.drarezo.widget.McCheckBox;
import com.branoro.map.en.R;

public class GroupMemberAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private GroupMemberAdapter.ItemViewHolder target;

  public GroupMemberAdapter$ItemViewHolder_ViewBinding(GroupMemberAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.setAdminBtn = Utils.findRequiredViewAsType(source, R.id.set_admin_btn, "field 'setAdminBtn'", TextView.class);
    target.deleteMemberBtn = Utils.findRequiredViewAsType(source, R.id.delete_member_btn, "field 'deleteMemberBtn'", TextView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
    // The ids come from three R classes. Avatar, name, description, label and swipe resolve
    // through com.branoro.wrap.R, the checkbox through com.drarezo.contacts.R, and the rest
    // through the map R. Each id must exist in the row layout, or findRequiredViewAsType throws.
    target.avatar = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.avatar, "field 'avatar'", ImageView.class);
    target.contactLinkAppImg = Utils.findRequiredViewAsType(source, R.id.contact_link_app_img, "field 'contactLinkAppImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.description, "field 'description'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.label, "field 'label'", McButton.class);
    target.checkbox = Utils.findRequiredViewAsType(source, com.drarezo.contacts.R.id.checkbox, "field 'checkbox'", McCheckBox.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", ConstraintLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.swipe, "field 'swipe'", SwipeLayout.class);
  }

  @Override
  public void unbind() {
    GroupMemberAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw instead of clearing a
    // second time.
    this.target = null;

    target.setAdminBtn = null;
    target.deleteMemberBtn = null;
    target.bottomView = null;
    target.avatar = null;
    target.contactLinkAppImg = null;
    target.name = null;
    target.description = null;
    target.label = null;
    target.checkbox = null;
    target.surfaceView = null;
    target.swipe = null;
  }
}
