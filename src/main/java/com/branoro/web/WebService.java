/*
 * Acts as the binder pool. onCreate fills a map from AIDL interface class names to their
 * implementations, and onBind returns the same pool for every intent. A client calls queryBinder
 * with a class name to get that feature's binder, or null for a name not in the map. Clients also
 * register ICallback objects: the service subscribes to the app's EventBus events on the main
 * thread and fans each one out to every registered callback through broadcast. onDestroy
 * unregisters from EventBus and kills the callback list.
 */
package com.branoro.web;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.drarezo.log.MLog;
import com.branoro.IApplication;
import com.branoro.events.AidlAppBackGroundEvent;
import com.branoro.events.AidlKickedEvent;
import com.branoro.events.AidlLoginFailedEvent;
import com.branoro.events.FaceIdResultEvent;
import com.branoro.events.RefreshWebEvent;
import com.branoro.map.sdk.event.LoginEvent;
import com.branoro.map.sdk.event.RefreshModuleChangeEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.event.UpdatingMapLocationEvent;
import com.branoro.map.sdk.event.UpgradeAppProgressEvent;
import com.branoro.web.cb.ICallback;
import com.branoro.web.events.ActionEvent;
import com.branoro.web.events.WXPayEvent;
import com.branoro.web.impl.IApplicationImpl;
import com.branoro.web.impl.IAttachmentImpl;
import com.branoro.web.impl.IGoogleMapImpl;
import com.branoro.web.impl.IIMImpl;
import com.branoro.web.impl.IMapImpl;
import com.branoro.web.impl.IModuleImpl;
import com.branoro.web.impl.IMopImpl;
import com.branoro.web.impl.IPermissionsImpl;
import com.branoro.web.impl.IPluginImpl;
import com.branoro.web.impl.ISettingImpl;
import com.branoro.web.impl.IWalletImpl;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bound service of the main process. It hands every process the binder pool: the feature binders
 * looked up by interface class name, and the ICallback list through which the events posted here
 * reach the other processes.
 */
public class WebService extends Service {

    /**
     * Callbacks are keyed by their binder, so a client that registers the same callback twice is
     * held once.
     */
    private final RemoteCallbackList<ICallback> callbacks = new RemoteCallbackList<>();
    /**
     * Written on the main thread in onCreate and read from binder threads in queryBinder, so every
     * access is made under a lock on this map.
     */
    private final Map<String, IBinder> binders = new HashMap<>();

    private final IBinderPool.Stub pool = new IBinderPool.Stub() {
        @Override
        public IBinder queryBinder(String binderCode) throws RemoteException {
            synchronized (binders) {
                // The key is the fully qualified interface name, for example
                // IModule.class.getName(); any other string, including null, yields null.
                return binders.get(binderCode);
            }
        }

        @Override
        public void registerCallback(ICallback callback) throws RemoteException {
            // A null callback is ignored rather than handed to RemoteCallbackList; registering an
            // already registered callback has no effect.
            if (callback != null) {
                callbacks.register(callback);
            }
        }

        @Override
        public void unregisterCallback(ICallback callback) throws RemoteException {
            // Unregistering a callback that was never registered leaves the list unchanged.
            if (callback != null) {
                callbacks.unregister(callback);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (binders) {
            // Each implementation is created once per service instance and shared by all clients;
            // some take the service as their Context.
            binders.put(IModule.class.getName(), new IModuleImpl(this));
            binders.put(IApplication.class.getName(), new IApplicationImpl());
            binders.put(ISetting.class.getName(), new ISettingImpl());
            binders.put(IAttachment.class.getName(), new IAttachmentImpl(this));
            binders.put(IMap.class.getName(), new IMapImpl(this));
            binders.put(IIM.class.getName(), new IIMImpl());
            binders.put(IPlugin.class.getName(), new IPluginImpl(this));
            binders.put(IWallet.class.getName(), new IWalletImpl());
            binders.put(IPermissions.class.getName(), new IPermissionsImpl(this));
            binders.put(IMop.class.getName(), new IMopImpl());
            binders.put(IGoogleMap.class.getName(), new IGoogleMapImpl());
        }
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same pool object, whatever its intent.
        return pool;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // After kill, the list has dropped all callbacks and ignores later register calls.
        callbacks.kill();
        super.onDestroy();
    }

    /**
     * Unlike java.util.function.Consumer, this lambda target may throw RemoteException, which
     * broadcast catches for each callback.
     */
    private interface Dispatch {
        void to(ICallback callback) throws RemoteException;
    }

    /**
     * Hands the event to every registered callback; a callback whose process died is skipped.
     */
    private void broadcast(Dispatch dispatch) {
        // beginBroadcast throws if another broadcast on the same list is still open, so the lock
        // serializes broadcasts from any thread.
        synchronized (callbacks) {
            int count = callbacks.beginBroadcast();
            try {
                for (int i = 0; i < count; i++) {
                    try {
                        dispatch.to(callbacks.getBroadcastItem(i));
                    } catch (RemoteException e) {
                        // The RemoteException is logged and the loop goes on, so one failing
                        // client does not stop delivery to the rest.
                        MLog.e(e);
                    }
                }
            } finally {
                // Every beginBroadcast must be matched by finishBroadcast, even when dispatch
                // throws an unchecked exception, or the next beginBroadcast fails.
                callbacks.finishBroadcast();
            }
        }
    }

    /**
     * Each subscriber below runs on the main thread and passes one event type, unchanged, to the
     * matching ICallback method; an event type not listed here is not forwarded by this service.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleChangeEvent event) {
        broadcast(callback -> callback.moduleChangeEvent(event));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        broadcast(callback -> callback.moduleProgressEvent(event));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent event) {
        broadcast(callback -> callback.moduleFailEvent(event));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatingMapLocationEvent event) {
        broadcast(callback -> callback.mapLocationEvent(event));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        broadcast(callback -> callback.loginEvent(event));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AidlKickedEvent event) {
        broadcast(callback -> callback.kickedEvent(event));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshWebEvent event) {
        broadcast(callback -> callback.refreshWebEvent(event));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AidlLoginFailedEvent event) {
        broadcast(callback -> callback.loginFailedEvent(event));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXPayEvent event) {
        broadcast(callback -> callback.wxpayEvent(event));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FaceIdResultEvent event) {
        broadcast(callback -> callback.faceIdResultEvent(event));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActionEvent event) {
        broadcast(callback -> callback.actionEvent(event));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AidlAppBackGroundEvent event) {
        broadcast(callback -> callback.appBackGroundEvent(event));
    }

    /**
     * Each posted progress event becomes one cross-process call per registered client, so frequent
     * progress posts multiply into that many calls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpgradeAppProgressEvent event) {
        broadcast(callback -> callback.upgradeAppProgressEvent(event));
    }
}
