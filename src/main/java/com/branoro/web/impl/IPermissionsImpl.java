/*
 * Asks RxPermissionsUtils for the permissions with the application context and relays the emitted
 * granted flag to the binder callback.
 */
package com.branoro.web.impl;

import android.content.Context;
import android.os.RemoteException;

import com.drarezo.log.MLog;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.web.IPermissions;
import com.branoro.web.cb.IPermissionCallback;

/**
 * Binder-side IPermissions: asks for runtime permissions in the main process and reports whether
 * all were granted.
 */
public class IPermissionsImpl extends IPermissions.Stub {
    private final Context context;

    public IPermissionsImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void request(String[] permissions, IPermissionCallback callback) throws RemoteException {
        RxPermissionsUtils.request(context, permissions).subscribe(granted -> {
            if (callback != null) {
                callback.onResult(granted);
            }
        }, throwable -> {
            MLog.e(throwable);
            if (callback != null) {
                callback.onResult(false);
            }
        });
    }
}
