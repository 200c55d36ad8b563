/*
 * Binds a VideoHolder's thumbnail ImageView, progressBtn and size TextView under source, each
 * checked for presence and type; unbind clears all three after nulling the target, so it runs
 * once.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.map.en.R;
import com.branoro.widget.VideoProgressButton;

public class V5ChatCellHolder$VideoHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.VideoHolder target;

  public V5ChatCellHolder$VideoHolder_ViewBinding(V5ChatCellHolder.VideoHolder target,
      View source) {
    this.target = target;

    // size comes from com.branoro.wrap.R, the others from com.branoro.map.en.R. progressBtn must be a
    // VideoProgressButton or binding throws.
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    // progressBtn binds after thumbnail; the first failing lookup throws and leaves the later
    // fields unset.
    target.progressBtn = Utils.findRequiredViewAsType(source, R.id.progress_btn, "field 'progressBtn'", VideoProgressButton.class);
    target.size = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.size, "field 'size'", TextView.class);
  }

  @Override
  public void unbind() {
    V5ChatCellHolder.VideoHolder target = this.target;
    // A second unbind reaches here with target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
    target.progressBtn = null;
    target.size = null;
  }
}
