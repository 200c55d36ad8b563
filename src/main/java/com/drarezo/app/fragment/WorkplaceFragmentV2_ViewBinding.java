/*
 * Fills WorkplaceFragmentV2's four view fields from its inflated layout and nulls them on unbind.
 */
package com.drarezo.app.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.wrap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WorkplaceFragmentV2_ViewBinding implements Unbinder {
  private WorkplaceFragmentV2 target;

  /**
   * Each lookup throws if its id is missing or has the wrong type, and the message names the
   * field.
   */
  public WorkplaceFragmentV2_ViewBinding(WorkplaceFragmentV2 target, View source) {
    this.target = target;

    // pull_refresh_layout comes from the com.branoro.wrap R class; the other ids use
    // com.branoro.map.en.R.
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'pullRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.card_list, "field 'mRecyclerView'", RecyclerView.class);
    target.cateTitle = Utils.findRequiredView(source, com.branoro.map.en.R.id.cate_title, "field 'cateTitle'");
    target.btnMore = Utils.findRequiredView(source, com.branoro.map.en.R.id.btn_more, "field 'btnMore'");
  }

  @Override
  public void unbind() {
    WorkplaceFragmentV2 target = this.target;
    // A second unbind throws, because the target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshLayout = null;
    target.mRecyclerView = null;
    target.cateTitle = null;
    target.btnMore = null;
  }
}
