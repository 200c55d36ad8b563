/*
 * Fills and clears the four TextView fields of a V5ChatGroupBulletinHolder. Construction is
 * triggered through ButterKnife.bind in the holder's constructor, with the row's item view as the
 * search root.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.wrap.R;

public class V5ChatGroupBulletinHolder_ViewBinding implements Unbinder {
  private V5ChatGroupBulletinHolder target;

  /**
   * Each lookup throws with the field name if the row layout lacks the id or the view is not a
   * TextView.
   */
  public V5ChatGroupBulletinHolder_ViewBinding(V5ChatGroupBulletinHolder target, View source) {
    this.target = target;

    target.datetime = Utils.findRequiredViewAsType(source, R.id.datetime, "field 'datetime'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, butterknife.R.id.text, "field 'text'", TextView.class);
    target.from = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.from, "field 'from'", TextView.class);
    target.messageReadState = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.message_read_state, "field 'messageReadState'", TextView.class);
  }

  @Override
  public void unbind() {
    V5ChatGroupBulletinHolder target = this.target;
    // A null target means the bindings were already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datetime = null;
    target.text = null;
    target.from = null;
    target.messageReadState = null;
  }
}
