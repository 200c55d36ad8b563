/*
 * Binds and releases the three views of an app search row holder. The constructor finds the avatar
 * image, the name text and the add button under the row view and stores them on the holder. unbind
 * nulls the three fields and throws if it is called a second time. The holder's own constructor
 * triggers this through ButterKnife.bind.
 */
package com.drarezo.search.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.wrap.R;

public class AppSearchAdapter$ItemHolder_ViewBinding implements Unbinder {
  private AppSearchAdapter.ItemHolder target;

  @UiThread
  public AppSearchAdapter$ItemHolder_ViewBinding(AppSearchAdapter.ItemHolder target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The button id comes from the map module's R class, while the avatar and name ids come from
    // the wrap module's.
    target.btnAdd = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.btn_add, "field 'btnAdd'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSearchAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.btnAdd = null;
  }
}
