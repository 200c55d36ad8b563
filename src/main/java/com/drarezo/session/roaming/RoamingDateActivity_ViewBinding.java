/*
 * Connects RoamingDateActivity's two view fields to the views with the matching ids, and clears
 * them again. The one-argument constructor searches the window's decor view. A lookup throws if a
 * view is missing or of the wrong type, and unbind throws if it is called a second time.
 */
package com.drarezo.session.roaming;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.map.en.R;
import com.squareup.timessquare.CalendarPickerView;

public class RoamingDateActivity_ViewBinding implements Unbinder {
  private RoamingDateActivity target;

  public RoamingDateActivity_ViewBinding(RoamingDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoamingDateActivity_ViewBinding(RoamingDateActivity target, View source) {
    this.target = target;

    target.datePickerView = Utils.findRequiredViewAsType(source, R.id.date_picker_view, "field 'datePickerView'", CalendarPickerView.class);
    target.dayNamesHeaderRow = Utils.findRequiredViewAsType(source, R.id.day_names_header_row, "field 'dayNamesHeaderRow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RoamingDateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePickerView = null;
    target.dayNamesHeaderRow = null;
  }
}
