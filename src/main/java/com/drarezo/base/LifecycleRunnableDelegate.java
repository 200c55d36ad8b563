package com.drarezo.base;

import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * A runnable tied to a lifecycle: it does not run once its owner is destroyed, and is taken off
 * the queue it was posted on then (the handler's, or a fragment's view's).
 */
public class LifecycleRunnableDelegate implements Runnable, LifecycleObserver {

    private final LifecycleOwner owner;
    private final Handler handler;
    private final Runnable runnable;
    // A fragment's view and its window's handler when wrapped: BaseFragment.postDelayed posts on
    // the view's queue, and the view is detached before the fragment's ON_DESTROY.
    private final View view;
    private final Handler viewHandler;
    // A detached fragment gets a fresh lifecycle, so its current state does not tell it was destroyed.
    private boolean destroyed;

    public LifecycleRunnableDelegate(LifecycleOwner owner, Handler handler, Runnable runnable) {
        this.owner = owner;
        this.handler = handler;
        this.runnable = runnable;
        this.view = owner instanceof Fragment ? ((Fragment) owner).getView() : null;
        this.viewHandler = view != null ? view.getHandler() : null;
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void run() {
        if (!destroyed && owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            runnable.run();
        }
        owner.getLifecycle().removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        destroyed = true;
        if (handler != null) {
            handler.removeCallbacks(this);
        }
        if (view != null) {
            view.removeCallbacks(this);
        }
        if (viewHandler != null) {
            viewHandler.removeCallbacks(this);
        }
        owner.getLifecycle().removeObserver(this);
    }
}
