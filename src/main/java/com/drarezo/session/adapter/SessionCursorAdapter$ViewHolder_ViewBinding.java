package com.drarezo.session.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.drarezo.sticker.emojicon.EmojiconTextView;
import com.branoro.wrap.R;

/**
 * Assigns the holder's view fields from the row view, and clears them again in unbind.
 */
public class SessionCursorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SessionCursorAdapter.ViewHolder target;

  public SessionCursorAdapter$ViewHolder_ViewBinding(SessionCursorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once, with a message naming the field, if the id is missing or the view
    // has another type. A layout change therefore breaks at holder creation, not on a later use.
    target.actionSelect = Utils.findRequiredViewAsType(source, R.id.action_select, "field 'actionSelect'", TextView.class);
    target.stickyTop = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.sticky_top, "field 'stickyTop'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.actionDelete = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.action_delete, "field 'actionDelete'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, com.daasuu.bl.R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.messageItemIcon = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.message_item_icon, "field 'messageItemIcon'", ImageView.class);
    target.messageItemTitle = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.message_item_title, "field 'messageItemTitle'", TextView.class);
    target.messageItemSubtitle = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.message_item_subtitle, "field 'messageItemSubtitle'", EmojiconTextView.class);
    target.messageItemDate = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.message_item_date, "field 'messageItemDate'", TextView.class);
    // Declared as a plain View, so only its presence is checked, not its type.
    target.sessionHasNewMsg = Utils.findRequiredView(source, com.branoro.map.en.R.id.session_has_new_msg, "field 'sessionHasNewMsg'");
    target.messageItemMute = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.message_item_mute, "field 'messageItemMute'", AppCompatImageView.class);
    target.surfaceLayout = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.surface_layout, "field 'surfaceLayout'", FrameLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeLayout.class);
  }

  @Override
  public void unbind() {
    SessionCursorAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so any repeated call hits the check above.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views. After unbind every
    // field here reads null.
    target.actionSelect = null;
    target.stickyTop = null;
    target.remarkTv = null;
    target.actionDelete = null;
    target.checkbox = null;
    target.messageItemIcon = null;
    target.messageItemTitle = null;
    target.messageItemSubtitle = null;
    target.messageItemDate = null;
    target.sessionHasNewMsg = null;
    target.messageItemMute = null;
    target.surfaceLayout = null;
    target.swipe = null;
  }
}
