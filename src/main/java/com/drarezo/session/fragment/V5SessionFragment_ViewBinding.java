/*
 * Connects a V5SessionFragment to its layout: the constructor finds the list and the refresh
 * layout in the given root view and stores them in the fragment's fields, and unbind clears those
 * fields again. Each binding can be unbound only once, and a required view that is missing makes
 * the constructor fail.
 */
package com.drarezo.session.fragment;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the session list and its pull-to-refresh layout in the fragment's view.
 */
public class V5SessionFragment_ViewBinding implements Unbinder {
  private V5SessionFragment target;

  @UiThread
  public V5SessionFragment_ViewBinding(V5SessionFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.pull_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V5SessionFragment target = this.target;
    // The first call nulls the target, so a second call on the same binding ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
