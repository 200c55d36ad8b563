/*
 * Binds a RichTextHolder's richText to the RichTextView found by com.branoro.map.en.R.id.rich_text
 * under source; unbind clears it, and a second unbind throws because target is already null.
 */
package com.drarezo.session.chat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.session.widget.RichTextView;
import com.branoro.map.en.R;

public class V5ChatCellHolder$RichTextHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.RichTextHolder target;

  public V5ChatCellHolder$RichTextHolder_ViewBinding(V5ChatCellHolder.RichTextHolder target,
      View source) {
    this.target = target;

    // The cast is checked, so a view of any other type with this id throws.
    target.richText = Utils.findRequiredViewAsType(source, R.id.rich_text, "field 'richText'", RichTextView.class);
  }

  @Override
  public void unbind() {
    V5ChatCellHolder.RichTextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.richText = null;
  }
}
