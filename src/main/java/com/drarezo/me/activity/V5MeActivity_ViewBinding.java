/*
 * Connects V5MeActivity's twelve view fields and its three click handlers for the header, state
 * and QR code views under a root, and undoes both in unbind. The one-argument constructor uses the
 * window's decor view as that root. Clicks go through DebouncingOnClickListener, which ignores a
 * click arriving too soon after the previous one.
 */
package com.drarezo.me.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branoro.map.en.R;

public class V5MeActivity_ViewBinding implements Unbinder {
  private V5MeActivity target;

  /**
   * Keeps each clickable view so unbind can remove its listener. This one is the header view.
   */
  private View view7f090339;

  private View view7f0907b7;

  private View view7f09068a;

  public V5MeActivity_ViewBinding(V5MeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public V5MeActivity_ViewBinding(final V5MeActivity target, View source) {
    this.target = target;

    // A single local variable is reused for each of the three click lookups.
    View view;
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.my_info_name, "field 'nameTV'", AppCompatTextView.class);
    target.headIV = Utils.findRequiredViewAsType(source, R.id.my_info_head, "field 'headIV'", AppCompatImageView.class);
    target.stateTV = Utils.findRequiredViewAsType(source, R.id.my_info_state, "field 'stateTV'", AppCompatTextView.class);
    target.sexTV = Utils.findRequiredViewAsType(source, R.id.my_info_sex, "field 'sexTV'", AppCompatTextView.class);
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.my_info_phone, "field 'phoneTV'", AppCompatTextView.class);
    target.mailTV = Utils.findRequiredViewAsType(source, R.id.my_info_mail, "field 'mailTV'", AppCompatTextView.class);
    target.employeeTV = Utils.findRequiredViewAsType(source, R.id.my_info_employee, "field 'employeeTV'", AppCompatTextView.class);
    target.accountTV = Utils.findRequiredViewAsType(source, R.id.my_info_account, "field 'accountTV'", AppCompatTextView.class);
    target.empStatusTV = Utils.findRequiredViewAsType(source, R.id.my_info_emp_status, "field 'empStatusTV'", AppCompatTextView.class);
    target.positionList = Utils.findRequiredViewAsType(source, R.id.position_list, "field 'positionList'", RecyclerView.class);
    // telLayout and clAccountLayout are looked up as plain Views, with no type check.
    target.telLayout = Utils.findRequiredView(source, R.id.tel_layout, "field 'telLayout'");
    target.clAccountLayout = Utils.findRequiredView(source, R.id.clAccountLayout, "field 'clAccountLayout'");
    // Missing IDs throw. The quoted text names the bound method for that error message.
    view = Utils.findRequiredView(source, R.id.header, "method 'clickHead'");
    view7f090339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter, not this.target, so it does not depend on
        // the binding's own field.
        target.clickHead(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.state, "method 'clickState'");
    view7f0907b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickState(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcode, "method 'clickQrcode'");
    view7f09068a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQrcode(p0);
      }
    });
  }

  @Override
  public void unbind() {
    V5MeActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
    target.headIV = null;
    target.stateTV = null;
    target.sexTV = null;
    target.phoneTV = null;
    target.mailTV = null;
    target.employeeTV = null;
    target.accountTV = null;
    target.empStatusTV = null;
    target.positionList = null;
    target.telLayout = null;
    target.clAccountLayout = null;

    // Each listener is removed before its reference is dropped, so clicks after unbind no longer
    // reach the activity.
    view7f090339.setOnClickListener(null);
    view7f090339 = null;
    view7f0907b7.setOnClickListener(null);
    view7f0907b7 = null;
    view7f09068a.setOnClickListener(null);
    view7f09068a = null;
  }
}
