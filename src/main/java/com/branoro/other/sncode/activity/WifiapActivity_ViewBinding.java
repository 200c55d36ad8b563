/*
 * Finds the SN text view and the access-point list in a view tree and assigns them into the
 * activity's fields. unbind sets both fields back to null and throws if the bindings were already
 * cleared.
 */
package com.branoro.other.sncode.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.map.en.R;

public class WifiapActivity_ViewBinding implements Unbinder {
  private WifiapActivity target;

  public WifiapActivity_ViewBinding(WifiapActivity target) {
    // Uses the activity window's decor view as the root in which both views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public WifiapActivity_ViewBinding(WifiapActivity target, View source) {
    this.target = target;
    target.deviceSN = Utils.findRequiredViewAsType(source, R.id.device_sn, "field 'deviceSN'", TextView.class);
    target.wifiHot = Utils.findRequiredViewAsType(source, R.id.wifi_hot, "field 'wifiHot'", ListView.class);
  }

  @Override
  public void unbind() {
    WifiapActivity target = this.target;
    // Clearing target before the fields are nulled makes a second unbind call throw instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceSN = null;
    target.wifiHot = null;
  }
}
