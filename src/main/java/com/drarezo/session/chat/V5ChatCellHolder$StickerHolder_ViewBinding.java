/*
 * Binds a StickerHolder's image field to the ImageView with com.daasuu.bl.R.id.image under source,
 * the same id class ImageHolder uses, and unbind clears it once.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daasuu.bl.R;

public class V5ChatCellHolder$StickerHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.StickerHolder target;

  public V5ChatCellHolder$StickerHolder_ViewBinding(V5ChatCellHolder.StickerHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    V5ChatCellHolder.StickerHolder target = this.target;
    // Target is nulled first, so a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
