package com.drarezo.base;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * A runnable tied to a lifecycle: it does not run once its owner is destroyed, and is taken off
 * the handler's queue then.
 */
public class LifecycleRunnableDelegate implements Runnable, LifecycleObserver {

    private final LifecycleOwner owner;
    private final Handler handler;
    private final Runnable runnable;

    public LifecycleRunnableDelegate(LifecycleOwner owner, Handler handler, Runnable runnable) {
        this.owner = owner;
        this.handler = handler;
        this.runnable = runnable;
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void run() {
        if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            runnable.run();
        }
        owner.getLifecycle().removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(this);
        }
        owner.getLifecycle().removeObserver(this);
    }
}
