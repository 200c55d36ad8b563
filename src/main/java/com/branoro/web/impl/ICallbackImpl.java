/*
 * Receives events from another process over a binder and re-posts them on this process's default
 * EventBus. Every event goes through post, which drops events whose fromSameProcess() is true. As
 * a result, local subscribers see only events that originated in a different process.
 * getProcessName lets the remote side identify which process this callback lives in.
 */
package com.branoro.web.impl;

import android.os.RemoteException;

import com.branoro.events.AidlAppBackGroundEvent;
import com.branoro.events.AidlKickedEvent;
import com.branoro.events.AidlLoginFailedEvent;
import com.branoro.events.FaceIdResultEvent;
import com.branoro.events.RefreshWebEvent;
import com.branoro.map.sdk.event.AidlBroadcastEvent;
import com.branoro.map.sdk.event.LoginEvent;
import com.branoro.map.sdk.event.RefreshModuleChangeEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.event.UpdatingMapLocationEvent;
import com.branoro.map.sdk.event.UpgradeAppProgressEvent;
import com.branoro.utils.AppUtil;
import com.branoro.web.cb.ICallback;
import com.branoro.web.events.ActionEvent;
import com.branoro.web.events.WXPayEvent;

import org.greenrobot.eventbus.EventBus;

public class ICallbackImpl extends ICallback.Stub {


    @Override
    public void moduleChangeEvent(RefreshModuleChangeEvent event) throws RemoteException {
        post(event);
    }

    @Override
    public void moduleProgressEvent(RefreshModuleProgressEvent event) throws RemoteException {
        post(event);
    }

    @Override
    public void moduleFailEvent(RefreshModuleFailEvent event) throws RemoteException {
        post(event);
    }


    @Override
    public void mapLocationEvent(UpdatingMapLocationEvent event) throws RemoteException {
        post(event);
    }

    @Override
    public void loginEvent(LoginEvent event) throws RemoteException {
        post(event);
    }

    @Override
    public void refreshWebEvent(RefreshWebEvent event) throws RemoteException {
        post(event);
    }

    @Override
    public void kickedEvent(AidlKickedEvent event) throws RemoteException {
        post(event);
    }

    @Override
    public void loginFailedEvent(AidlLoginFailedEvent event) throws RemoteException {
        post(event);
    }

    @Override
    public void wxpayEvent(WXPayEvent event) throws RemoteException {
        post(event);
    }

    /**
     * Filters out events that came from this same process, so local subscribers don't receive a
     * duplicate of an event already posted here.
     */
    private void post(AidlBroadcastEvent event) {
        if (!event.fromSameProcess()) {
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public String getProcessName() throws RemoteException {
        // Reports this process's name so the caller can tell callback registrations from different
        // processes apart.
        return AppUtil.getProcessName();
    }

    @Override
    public void faceIdResultEvent(FaceIdResultEvent event) throws RemoteException {
        post(event);
    }

    @Override
    public void actionEvent(ActionEvent event) throws RemoteException {
        post(event);
    }

    @Override
    public void appBackGroundEvent(AidlAppBackGroundEvent event) throws RemoteException {
        post(event);
    }

    @Override
    public void upgradeAppProgressEvent(UpgradeAppProgressEvent progressEvent) throws RemoteException {
        post(progressEvent);
    }
}
