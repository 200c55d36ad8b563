/*
 * ButterKnife binding that finds the required EditText with id content in the source view and
 * assigns it to the activity; unbind clears the field and throws if the bindings were already
 * cleared.
 */
package com.drarezo.me.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.wrap.R;

public class FavouriteEditTransferActivity_ViewBinding implements Unbinder {
  private FavouriteEditTransferActivity target;

  public FavouriteEditTransferActivity_ViewBinding(FavouriteEditTransferActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public FavouriteEditTransferActivity_ViewBinding(FavouriteEditTransferActivity target,
      View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
  }

  @Override
  public void unbind() {
    FavouriteEditTransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
