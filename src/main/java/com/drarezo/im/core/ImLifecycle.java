/*
 * Holds a single lifecycle listener. At init it records the app's version code in local settings,
 * and on disconnect it marks the connection status as DISCONNECT. Its other callbacks do nothing.
 */
package com.drarezo.im.core;

import com.drarezo.im.api.MIMSdkOption;
import com.drarezo.im.api.listener.ImLifecycleListener;
import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.manager.SettingManager;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.api.utils.ImTextUtils;

public class ImLifecycle implements ImLifecycleListener {

    private ImLifecycle() {
    }

    private static ImLifecycle instance;

    /**
     * The instance is created lazily on the first call and reused after that.
     */
    public static ImLifecycle getInstance() {
        if (null == instance) {
            instance = new ImLifecycle();
        }
        return instance;
    }

    @Override
    public void onInit() {
        try {
            // The stored code is replaced only when it is missing or lower. For example, stored
            // "12" and current 13 saves "13", while current 11 keeps "12". A non-numeric stored
            // value throws, and the exception is logged.
            int versionCode = AndroidManager.get().versionCode();
            String versionCodeStr = SettingManager.get().getLocalCommon("common_version_code");

            if (ImTextUtils.isEmpty(versionCodeStr)
                    || versionCode > Integer.valueOf(versionCodeStr)) {
                SettingManager.get().saveLocalCommon("common_version_code", String.valueOf(versionCode));
            }

        } catch (Exception e) {
            LogManager.get().e(e);
        }
    }

    @Override
    public void onCloseConnect() {

    }

    @Override
    public void onConnect(MIMSdkOption sdkOption) {

    }

    @Override
    public void onConnectSuccess() {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void disconnect() {
        ImStatus.getInstance().setStatusCode(StatusCode.DISCONNECT);
    }

}
