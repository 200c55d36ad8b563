/*
 * Binds an ImageHolder's image, an ImageView with id from com.daasuu.bl.R, and loading, a
 * LoadingImageView with id from com.branoro.map.en.R; unbind clears both and may be called only
 * once.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daasuu.bl.R;
import com.drarezo.session.widget.LoadingImageView;

public class V5ChatCellHolder$ImageHolder_ViewBinding implements Unbinder {
  private V5ChatCellHolder.ImageHolder target;

  public V5ChatCellHolder$ImageHolder_ViewBinding(V5ChatCellHolder.ImageHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // loading must be a LoadingImageView, since ImageHolder calls setPercent on it.
    target.loading = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.loading, "field 'loading'", LoadingImageView.class);
  }

  @Override
  public void unbind() {
    V5ChatCellHolder.ImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.loading = null;
  }
}
