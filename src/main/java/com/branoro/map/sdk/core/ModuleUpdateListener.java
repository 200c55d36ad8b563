/*
 * Watches one module's download and install by subscribing to EventBus, and optionally to a
 * lifecycle, as soon as it is built. It passes on, on the main thread, the progress and failure
 * events whose module id matches the watched module, and calls the abstract callbacks that
 * subclasses supply. A completion or failure event, or the lifecycle's destroy, unregisters it
 * from both, so no callbacks come after that.
 */
package com.branoro.map.sdk.core;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Follows the download and install of one module through its progress events, until it completes
 * or fails, or the given lifecycle is destroyed.
 */
public abstract class ModuleUpdateListener implements LifecycleObserver {
    private final Lifecycle lifecycle;
    private final ModuleInfo module;

    public ModuleUpdateListener(Lifecycle lifecycle, ModuleInfo module) {
        this.lifecycle = lifecycle;
        this.module = module;
        // Registration happens in the constructor, so every instance listens from creation; with a
        // null lifecycle, only a completion or failure event or a direct unregister call stops it.
        EventBus.getDefault().register(this);
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    public abstract void onInstall(ModuleInfo moduleInfo);

    public abstract void onProcess(ModuleInfo moduleInfo, int progress);

    public abstract void onWaiting(ModuleInfo moduleInfo);

    public abstract void onComplete(ModuleInfo moduleInfo);

    public abstract void onFailed(ModuleInfo moduleInfo, Throwable throwable);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        // TextUtils.equals treats two nulls as equal, so an event with a null module id is only
        // handled when the watched identifier is also null.
        if (!TextUtils.equals(event.getModuleId(), module.getIdentifier())) {
            return;
        }
        ModuleInfo info = event.getModuleInfo();
        // Only codes 6, 5, 2 and 3 lead to a callback; other states, such as 0 or 7, are dropped
        // without notice.
        switch (event.getState()) {
            case 6:
                onWaiting(info);
                break;
            case 5:
                onProcess(info, event.getProgress());
                break;
            case 2:
                onInstall(info);
                break;
            case 3:
                // Unregistering before the callback means this listener receives nothing more even
                // if onComplete throws.
                unregister();
                onComplete(info);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent event) {
        if (TextUtils.equals(event.getModuleId(), module.getIdentifier())) {
            unregister();
            // The watched module is passed here because the fail event carries only the id, not a
            // ModuleInfo.
            onFailed(module, event.getThrowable());
        }
    }

    /**
     * Runs on ON_DESTROY of the observed lifecycle and is also called directly after a completion
     * or failure event, removing both the bus subscription and the lifecycle observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unregister() {
        EventBus.getDefault().unregister(this);
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }
}
