/*
 * Forwards the owning activity's ON_DESTROY event to WXPay.onDestroy, ignores the any-event pass
 * and every other event.
 */
package com.branoro.web.plugin;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MideaWalletPlugin_WXPay_LifecycleAdapter implements GeneratedAdapter {
  final MideaWalletPlugin.WXPay mReceiver;

  MideaWalletPlugin_WXPay_LifecycleAdapter(MideaWalletPlugin.WXPay receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      // With a logger, approveCall lets onDestroy run once per receiver even if the event is
      // reported more than once.
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        mReceiver.onDestroy();
      }
    }
  }
}
