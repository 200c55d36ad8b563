/*
 * Wires ScanLoginActivity's confirm and cancel buttons to clickLogin and clickLoginCancel through
 * debouncing click listeners. It keeps both views so that unbind can remove the listeners. A
 * second unbind throws because the target is already cleared.
 */
package com.branoro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branoro.map.en.R;

public class ScanLoginActivity_ViewBinding implements Unbinder {
  private ScanLoginActivity target;

  private View loginView;

  private View loginCancelView;

  public ScanLoginActivity_ViewBinding(ScanLoginActivity target) {
    // Uses the window's decor view as the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ScanLoginActivity_ViewBinding(final ScanLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the button is missing from the layout; the description goes into
    // that error message.
    view = Utils.findRequiredView(source, R.id.btn_mas_scan_login, "method 'clickLogin'");
    loginView = view;
    // The debouncing listener suppresses a rapid second tap, so one press sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mas_scan_login_cancel, "method 'clickLoginCancel'");
    loginCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginCancel();
      }
    });
  }

  @Override
  public void unbind() {
    ScanLoginActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    loginView.setOnClickListener(null);
    loginView = null;
    loginCancelView.setOnClickListener(null);
    loginCancelView = null;
  }
}
