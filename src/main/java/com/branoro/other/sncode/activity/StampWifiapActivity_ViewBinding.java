/*
 * Binds the two views of StampWifiapActivity by id and clears them again on unbind.
 */
package com.branoro.other.sncode.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.map.en.R;

public class StampWifiapActivity_ViewBinding implements Unbinder {
  private StampWifiapActivity target;

  public StampWifiapActivity_ViewBinding(StampWifiapActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public StampWifiapActivity_ViewBinding(StampWifiapActivity target, View source) {
    this.target = target;

    // The string names the field for ButterKnife's error when a view is missing or has the wrong
    // type.
    target.deviceSN = Utils.findRequiredViewAsType(source, R.id.device_sn, "field 'deviceSN'", TextView.class);
    target.wifiHot = Utils.findRequiredViewAsType(source, R.id.wifi_hot, "field 'wifiHot'", ListView.class);
  }

  @Override
  public void unbind() {
    StampWifiapActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceSN = null;
    target.wifiHot = null;
  }
}
