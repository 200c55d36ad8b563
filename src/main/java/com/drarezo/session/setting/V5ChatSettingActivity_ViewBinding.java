/*
 * Binds a V5ChatSettingActivity to its layout for ButterKnife. The constructor fills the
 * activity's @BindView fields by id and routes clicks on the history and clear rows to
 * clickHistory and clickClear through debounced listeners. Only those two clicked views are kept
 * here, so unbind can detach their listeners after nulling the activity's fields. unbind works
 * once and throws on a repeat call.
 */
package com.drarezo.session.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branoro.wrap.R;

public class V5ChatSettingActivity_ViewBinding implements Unbinder {
  private V5ChatSettingActivity target;

  private View historyTvView;

  private View clearLocalTvView;

  /**
   * Searches the activity's decor view, so setContentView must already have run.
   */
  public V5ChatSettingActivity_ViewBinding(V5ChatSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public V5ChatSettingActivity_ViewBinding(final V5ChatSettingActivity target, View source) {
    this.target = target;

    View view;
    // Ids come from two R classes. Each lookup throws if its id is missing under source or if the
    // view has another type.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.linkAppImg = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.link_app_img, "field 'linkAppImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.stickySwitch = Utils.findRequiredViewAsType(source, com.branoro.map.en.R.id.sticky_switch, "field 'stickySwitch'", Switch.class);
    view = Utils.findRequiredView(source, com.branoro.map.en.R.id.history_tv, "field 'historyTv' and method 'clickHistory'");
    target.historyTv = Utils.castView(view, com.branoro.map.en.R.id.history_tv, "field 'historyTv'", TextView.class);
    historyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickHistory(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.branoro.map.en.R.id.clear_local_tv, "field 'clearLocalTv' and method 'clickClear'");
    target.clearLocalTv = Utils.castView(view, com.branoro.map.en.R.id.clear_local_tv, "field 'clearLocalTv'", TextView.class);
    clearLocalTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickClear(clicked);
      }
    });
    // createGroupBtn is a plain View and gets no listener here; the activity sets its click
    // handler in onCreate.
    target.createGroupBtn = Utils.findRequiredView(source, com.branoro.map.en.R.id.create_group_btn, "field 'createGroupBtn'");
  }

  @Override
  public void unbind() {
    V5ChatSettingActivity target = this.target;
    // A null target marks a binding that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.linkAppImg = null;
    target.nameTv = null;
    target.description = null;
    target.arrow = null;
    target.stickySwitch = null;
    target.historyTv = null;
    target.clearLocalTv = null;
    target.createGroupBtn = null;

    historyTvView.setOnClickListener(null);
    historyTvView = null;
    clearLocalTvView.setOnClickListener(null);
    clearLocalTvView = null;
  }
}
