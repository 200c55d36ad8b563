/*
 * Relays lifecycle events from the owner to a LinkObserver: ON_RESUME calls register, ON_PAUSE
 * calls unregister, and every other event is ignored. The ON_ANY pass returns at once because the
 * observer declares no ON_ANY method.
 */
package com.branoro.bean;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * 由apt生成的生命周期适配器
 */
public class LinkObserver_LifecycleAdapter implements GeneratedAdapter {

    final LinkObserver mReceiver;

    LinkObserver_LifecycleAdapter(LinkObserver receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // When a MethodCallsLogger is supplied, it is asked first so that the same method is
            // not called twice for one event. With no logger, the call always goes through.
            if (!hasLogger || logger.approveCall("register", 1)) {
                mReceiver.register();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("unregister", 1)) {
                mReceiver.unregister();
            }
            return;
        }
    }
}
