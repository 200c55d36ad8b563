/*
 * Passes lifecycle events to a V5NonTraceHelper, calling its clear() on ON_DESTROY and ignoring
 * every other event, including the onAny pass. When a MethodCallsLogger is given, clear() runs
 * only if the logger approves it, so it is not called twice for one event.
 */
package com.drarezo.session.bean;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class V5NonTraceHelper_LifecycleAdapter implements GeneratedAdapter {
    final V5NonTraceHelper receiver;

    V5NonTraceHelper_LifecycleAdapter(V5NonTraceHelper receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("clear", 1)) {
                receiver.clear();
            }
        }
    }
}
