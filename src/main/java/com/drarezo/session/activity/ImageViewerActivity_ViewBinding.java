/*
 * Connects an ImageViewerActivity to the views of its layout. The constructor looks up each view
 * by id and stores it in one of the activity's fields, and unbind sets those fields back to null.
 * The one-argument constructor searches the whole window, so it must run after the activity's
 * content view is set.
 */
package com.drarezo.session.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.branoro.wrap.R;
import com.drarezo.widget.McButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the image viewer's pager and controls. The ids come from com.branoro.wrap.R, like the R2 ids the
 * activity's @BindView fields name.
 */
public class ImageViewerActivity_ViewBinding implements Unbinder {
  private ImageViewerActivity target;

  @UiThread
  public ImageViewerActivity_ViewBinding(ImageViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageViewerActivity_ViewBinding(ImageViewerActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from source or the view has another type, it
    // throws at once, so the activity never gets a null here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'moreBtn'", ImageView.class);
    target.pagerNumber = Utils.findRequiredViewAsType(source, R.id.pager_number, "field 'pagerNumber'", TextView.class);
    target.downloadBtn = Utils.findRequiredViewAsType(source, R.id.download_btn, "field 'downloadBtn'", McButton.class);
    target.nonTrackTips = Utils.findRequiredViewAsType(source, R.id.non_track_tips, "field 'nonTrackTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewerActivity target = this.target;
    // A second unbind on the same binding throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.container = null;
    target.moreBtn = null;
    target.pagerNumber = null;
    target.downloadBtn = null;
    target.nonTrackTips = null;
  }
}
