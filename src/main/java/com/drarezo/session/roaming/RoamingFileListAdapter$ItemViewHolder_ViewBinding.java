/*
 * Fills the item view holder's widget fields from views found by id under a given root view, and
 * clears them again on unbind. The constructor looks up each view with Butter Knife's
 * required-view helpers, which throw an exception naming the field if the view is missing or has
 * the wrong type. Call unbind only once, after the holder no longer needs its views.
 */
package com.drarezo.session.roaming;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.drarezo.widget.SwipeOptionLayout;
import com.branoro.map.en.R;

public class RoamingFileListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RoamingFileListAdapter.ItemViewHolder target;

  @UiThread
  public RoamingFileListAdapter$ItemViewHolder_ViewBinding(RoamingFileListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.sender = Utils.findRequiredViewAsType(source, R.id.sender, "field 'sender'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
    target.fileSize = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'fileSize'", TextView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", TextView.class);
    target.optionLayout = Utils.findRequiredViewAsType(source, R.id.option_layout, "field 'optionLayout'", SwipeOptionLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeLayout.class);
    // The surface is fetched as a plain View with no type check, since the holder only needs it
    // for click handling.
    target.surface = Utils.findRequiredView(source, R.id.surface, "field 'surface'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RoamingFileListAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws, so calling it twice is treated as an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later unbind fails at the
    // check above.
    this.target = null;

    target.sender = null;
    target.date = null;
    target.icon = null;
    target.fileName = null;
    target.fileSize = null;
    target.deleteBtn = null;
    target.optionLayout = null;
    target.swipeLayout = null;
    target.surface = null;
  }
}
