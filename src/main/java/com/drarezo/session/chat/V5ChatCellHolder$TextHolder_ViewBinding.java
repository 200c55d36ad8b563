/*
 * Binds a TextHolder's text to the McLinkTextView with id butterknife.R.id.text under source;
 * unbind nulls it and throws if the binding was already cleared.
 */
package com.drarezo.session.chat;

import android.view.View;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.widget.textview.McLinkTextView;

public class V5ChatCellHolder$TextHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.TextHolder target;

  public V5ChatCellHolder$TextHolder_ViewBinding(V5ChatCellHolder.TextHolder target, View source) {
    this.target = target;

    // TextHolder's constructor calls methods on text right after binding, so this must yield a
    // McLinkTextView or throw.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", McLinkTextView.class);
  }

  @Override
  public void unbind() {
    V5ChatCellHolder.TextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
