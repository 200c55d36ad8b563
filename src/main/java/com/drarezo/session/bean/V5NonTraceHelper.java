package com.drarezo.session.bean;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.drarezo.im.api.manager.NonTraceManager;

/**
 * Observes a screen that shows burn-after-read messages: when it is destroyed, the messages whose
 * reading time is over are removed with their state.
 */
public class V5NonTraceHelper implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clear() {
        NonTraceManager.Companion.get().removeInvalid();
    }
}
