package com.drarezo.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Watches the module downloads for the main screen's lifetime: once a module is installed
 * (state 3), the module lists (workplace, app store) are told to reload.
 */
public class MamModuleObserver implements LifecycleObserver {

    private static final int STATE_INSTALLED = 3;

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RefreshModuleProgressEvent event) {
        if (event.getState() == STATE_INSTALLED) {
            EventBus.getDefault().post(new MdEvent.RefreshModuleEvent());
        }
    }
}
