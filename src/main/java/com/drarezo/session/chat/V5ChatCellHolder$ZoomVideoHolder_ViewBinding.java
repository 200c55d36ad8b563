/*
 * Binds a ZoomVideoHolder's left_img and right_img ImageViews, its message TextView and its
 * view_chat_image_right_layout under source; unbind clears the four fields after dropping the
 * target. Field names here must match the holder's exactly as written.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.map.en.R;

public class V5ChatCellHolder$ZoomVideoHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.ZoomVideoHolder target;

  public V5ChatCellHolder$ZoomVideoHolder_ViewBinding(V5ChatCellHolder.ZoomVideoHolder target,
      View source) {
    this.target = target;

    // message comes from com.branoro.wrap.R, the rest from com.branoro.map.en.R, matching
    // ZoomVideoHolder. view_chat_image_right_layout must be a LinearLayout, and any missing view
    // throws.
    target.left_img = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'left_img'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.message, "field 'message'", TextView.class);
    target.right_img = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'right_img'", ImageView.class);
    // The type is checked against LinearLayout because the holder field is declared as
    // LinearLayout, not View.
    target.view_chat_image_right_layout = Utils.findRequiredViewAsType(source, R.id.view_chat_image_right_layout, "field 'view_chat_image_right_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    V5ChatCellHolder.ZoomVideoHolder target = this.target;
    // Only the first unbind passes this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all four lets the holder release the views it bound.
    target.left_img = null;
    target.message = null;
    target.right_img = null;
    target.view_chat_image_right_layout = null;
  }
}
