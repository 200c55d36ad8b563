/*
 * Binds a MergeHolder's text1, text2 and text3 TextViews under source, each id from a different R
 * class (com.branoro.wrap.R, butterknife.R and com.branoro.map.en.R) as in the holder's @BindView
 * annotations; unbind clears all three once.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.wrap.R;

public class V5ChatCellHolder$MergeHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.MergeHolder target;

  public V5ChatCellHolder$MergeHolder_ViewBinding(V5ChatCellHolder.MergeHolder target,
      View source) {
    this.target = target;

    // MergeHolder's constructor reads text1's parent right after binding, so it relies on this
    // lookup succeeding.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, butterknife.R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.text3, "field 'text3'", TextView.class);
  }

  @Override
  public void unbind() {
    V5ChatCellHolder.MergeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
  }
}
