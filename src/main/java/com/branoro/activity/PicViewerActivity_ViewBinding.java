/*
 * Binds PicViewerActivity's views. The constructor looks up the pager, the counter and the "more"
 * button in the root view, routes button clicks to clickActionMore and loads the photo_viewer
 * string. unbind nulls the view fields and removes the listener; calling it a second time throws.
 */
package com.branoro.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branoro.commonui.widget.HackyViewPager;
import com.branoro.map.en.R;

public class PicViewerActivity_ViewBinding implements Unbinder {
  private PicViewerActivity target;

  private View actionMoreView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public PicViewerActivity_ViewBinding(PicViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PicViewerActivity_ViewBinding(final PicViewerActivity target, View source) {
    this.target = target;

    View view;
    target.photoViewPager = Utils.findRequiredViewAsType(source, R.id.photo_view_pager, "field 'photoViewPager'", HackyViewPager.class);
    target.pagerNum = Utils.findRequiredViewAsType(source, R.id.pager_number, "field 'pagerNum'", TextView.class);
    // findRequiredView throws if the id is missing, and the description string goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.photo_view_action_more, "field 'actionMore' and method 'clickActionMore'");
    target.actionMore = view;
    actionMoreView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so one tap starts
    // one scan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickActionMore();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.photo_viewer = res.getString(R.string.photo_viewer);
  }

  @Override
  public void unbind() {
    PicViewerActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoViewPager = null;
    target.pagerNum = null;
    target.actionMore = null;

    actionMoreView.setOnClickListener(null);
    actionMoreView = null;
  }
}
