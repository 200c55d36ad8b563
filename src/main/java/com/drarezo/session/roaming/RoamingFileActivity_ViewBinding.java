/*
 * Connects RoamingFileActivity's list field to the RecyclerView with id list, searching the
 * window's decor view when no root is given. The lookup throws if the view is missing or is not a
 * RecyclerView. unbind clears the field and throws if it is called a second time.
 */
package com.drarezo.session.roaming;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.wrap.R;

public class RoamingFileActivity_ViewBinding implements Unbinder {
  private RoamingFileActivity target;

  public RoamingFileActivity_ViewBinding(RoamingFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoamingFileActivity_ViewBinding(RoamingFileActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoamingFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
