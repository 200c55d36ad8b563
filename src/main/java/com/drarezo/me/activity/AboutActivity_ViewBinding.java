/*
 * ButterKnife binding for AboutActivity. The constructor finds the five views by id, assigns them
 * to the activity's fields, and wires debounced click listeners from the update and introduce
 * views to clickUpgrade and clickIntroduce. It keeps those two clicked views so unbind can detach
 * their listeners. unbind nulls every field and works only once.
 */
package com.drarezo.me.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarezo.widget.SettingOptionView;
import com.branoro.map.en.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept only so unbind can remove the update view's listener.
   */
  private View view2131298526;

  private View view2131297173;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Without an explicit source view, the search covers the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.copyRightTV = Utils.findRequiredViewAsType(source, R.id.copy_right, "field 'copyRightTV'", AppCompatTextView.class);
    target.versionTV = Utils.findRequiredViewAsType(source, R.id.version, "field 'versionTV'", AppCompatTextView.class);
    // The update view is looked up once and used for both the field and the click listener; the
    // description text appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.update, "field 'updateOption' and method 'clickUpgrade'");
    target.updateOption = Utils.castView(view, R.id.update, "field 'updateOption'", SettingOptionView.class);
    view2131298526 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before handing the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpgrade(p0);
      }
    });
    target.iconIV = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconIV'", AppCompatImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container_ll, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.introduce, "method 'clickIntroduce'");
    view2131297173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIntroduce(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.copyRightTV = null;
    target.versionTV = null;
    target.updateOption = null;
    target.iconIV = null;
    target.container = null;

    view2131298526.setOnClickListener(null);
    view2131298526 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
  }
}
