/*
 * Binds each of GalleryPreviewActivity's view fields by looking up its id under a root view and
 * casting it, so a missing or wrongly typed view fails at bind time. unbind clears every field and
 * the target.
 */
package com.drarezo.session.chat;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.widget.McButton;
import com.drarezo.widget.McCheckBox;
import com.branoro.wrap.R;

public class GalleryPreviewActivity_ViewBinding implements Unbinder {
  private GalleryPreviewActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set, as onCreate
   * does before ButterKnife.bind.
   */
  public GalleryPreviewActivity_ViewBinding(GalleryPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GalleryPreviewActivity_ViewBinding(GalleryPreviewActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error thrown when the id is missing or the view is of
    // another type.
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    target.pageCount = Utils.findRequiredViewAsType(source, R.id.page_count, "field 'pageCount'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, com.daasuu.bl.R.id.checkbox, "field 'checkbox'", McCheckBox.class);
    target.viewpager = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.sourceCheck = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.source_check, "field 'sourceCheck'", McCheckBox.class);
    target.sourceCheckTv = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.source_check_tv, "field 'sourceCheckTv'", TextView.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.send_btn, "field 'sendBtn'", McButton.class);
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.bottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.editBtn = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.edit_btn, "field 'editBtn'", TextView.class);
    target.videoPlayButton = Utils.findRequiredView(source, R.id.video_play_button, "field 'videoPlayButton'");
  }

  @Override
  public void unbind() {
    GalleryPreviewActivity target = this.target;
    // A second unbind throws, since the target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelBtn = null;
    target.pageCount = null;
    target.checkbox = null;
    target.viewpager = null;
    target.sourceCheck = null;
    target.sourceCheckTv = null;
    target.sendBtn = null;
    target.toolbar = null;
    target.bottomBar = null;
    target.editBtn = null;
    target.videoPlayButton = null;
  }
}
