/*
 * Binds the fragment's pull-to-refresh wrapper and empty layout by id, and unbind clears both; a
 * second unbind throws.
 */
package com.drarezo.app.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.branoro.wrap.R;

public class AppStoreFragment_ViewBinding implements Unbinder {
  private AppStoreFragment target;

  public AppStoreFragment_ViewBinding(AppStoreFragment target, View source) {
    this.target = target;

    // A missing id, or a view that is not a PullToRefreshRecyclerView, makes the lookup throw.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'mRefreshLayout'", PullToRefreshRecyclerView.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override
  public void unbind() {
    AppStoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, refreshView sees a null mRefreshLayout and ignores late query results.
    target.mRefreshLayout = null;
    target.emptyLayout = null;
  }
}
