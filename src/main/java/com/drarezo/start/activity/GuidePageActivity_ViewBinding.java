/*
 * Fills GuidePageActivity's five bound view fields from a root view and clears them again on
 * unbind.
 */
package com.drarezo.start.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.map.en.R;
import com.rd.PageIndicatorView;

public class GuidePageActivity_ViewBinding implements Unbinder {
  private GuidePageActivity target;

  public GuidePageActivity_ViewBinding(GuidePageActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public GuidePageActivity_ViewBinding(GuidePageActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the stated type; a missing or
    // wrongly typed view throws, and the message names the field.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    // back_tv's id comes from the wrap R class; the other four ids come from the map.en R class.
    target.back_tv = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.back_tv, "field 'back_tv'", TextView.class);
    target.guide_button = Utils.findRequiredViewAsType(source, R.id.guide_button, "field 'guide_button'", Button.class);
    target.guide_skip = Utils.findRequiredViewAsType(source, R.id.guide_skip, "field 'guide_skip'", TextView.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
  }

  @Override
  public void unbind() {
    GuidePageActivity target = this.target;
    // A second call to unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means this binding no longer holds the activity.
    this.target = null;

    target.view_pager = null;
    target.back_tv = null;
    target.guide_button = null;
    target.guide_skip = null;
    target.pageIndicatorView = null;
  }
}
