/*
 * Fills the thirteen view fields of WorkplaceFragment from its inflated layout and nulls them
 * again on unbind. The constructor does all lookups at once, so the fields are usable right after
 * it returns, and unbind must be called only once.
 */
package com.drarezo.app.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.map.en.R;
import com.branoro.widget.banner.BannerViewOne;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WorkplaceFragment_ViewBinding implements Unbinder {
  private WorkplaceFragment target;

  /**
   * A missing id or a view of the wrong class makes the lookup throw, with the field name in the
   * message; no field is optional here.
   */
  public WorkplaceFragment_ViewBinding(WorkplaceFragment target, View source) {
    this.target = target;

    // Ids come from two R classes: com.branoro.map.en for most, com.branoro.wrap for the refresh
    // layout, list, indicator and empty views.
    target.bv_main = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bv_main'", BannerViewOne.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.pull_refresh_layout, "field 'pullRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_bv_guide = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.indicator, "field 'll_bv_guide'", LinearLayout.class);
    // appLayout, weexList and scrollView are checked against their classes, while btnMore,
    // cateTitle, normalTitle and the banner and empty layouts stay plain View.
    target.appLayout = Utils.findRequiredViewAsType(source, R.id.fragment_app, "field 'appLayout'", LinearLayout.class);
    target.btnMore = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore'");
    target.cateTitle = Utils.findRequiredView(source, R.id.cate_title, "field 'cateTitle'");
    target.normalTitle = Utils.findRequiredView(source, R.id.normal_title, "field 'normalTitle'");
    target.weexList = Utils.findRequiredViewAsType(source, R.id.weex_list, "field 'weexList'", LinearLayout.class);
    target.empty_layout = Utils.findRequiredView(source, com.branoro.wrap.R.id.empty_layout, "field 'empty_layout'");
    target.empty_view = Utils.findRequiredView(source, com.branoro.wrap.R.id.empty_view, "field 'empty_view'");
    target.banner_layout = Utils.findRequiredView(source, R.id.banner_layout, "field 'banner_layout'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    WorkplaceFragment target = this.target;
    // The target is nulled before the fields are cleared, so calling unbind again throws
    // IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references to the old views, so any use of these fields
    // must come before unbind or after a fresh binding.
    target.bv_main = null;
    target.pullRefreshLayout = null;
    target.mRecyclerView = null;
    target.ll_bv_guide = null;
    target.appLayout = null;
    target.btnMore = null;
    target.cateTitle = null;
    target.normalTitle = null;
    target.weexList = null;
    target.empty_layout = null;
    target.empty_view = null;
    target.banner_layout = null;
    target.scrollView = null;
  }
}
