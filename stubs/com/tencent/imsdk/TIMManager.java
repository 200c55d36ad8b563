// Stand-in for the Tencent IM SDK's entry point com.tencent.imsdk.TIMManager (imsdk 5.1.62; its
// static init loads libImSDK.so). With IMServer it is an in-process IM service: init, log in as a
// user (the signature is not checked: there is no account server), join groups and send custom
// messages that reach the group's other logged-in members, read a conversation's history.
package com.tencent.imsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {

    public static final int TIM_STATUS_LOGINED = 1;
    public static final int TIM_STATUS_LOGINING = 2;
    public static final int TIM_STATUS_LOGOUT = 3;

    private static final TIMManager instance = new TIMManager();

    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private TIMSdkConfig sdkConfig;
    private volatile TIMUserConfig userConfig;
    private volatile String loginUser;

    TIMManager() {
    }

    public static TIMManager getInstance() {
        return instance;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        if (context == null || config == null) {
            return false;
        }
        this.sdkConfig = config;
        log("init, sdkAppId " + config.getSdkAppId());
        return true;
    }

    public boolean isInited() {
        return sdkConfig != null;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void setUserConfig(TIMUserConfig config) {
        this.userConfig = config;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        // This stub never reports TIM_STATUS_LOGINING, because login completes at once.
        return loginUser != null ? TIM_STATUS_LOGINED : TIM_STATUS_LOGOUT;
    }

    public void login(String identifier, String userSig, TIMCallBack callback) {
        if (!isInited()) {
            IMServer.fail(callback, IMServer.ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            IMServer.fail(callback, IMServer.ERR_INVALID_PARAMETERS, "invalid parameters");
            return;
        }
        loginUser = identifier;
        IMServer.login(this);
        log("login " + identifier);
        IMServer.succeed(callback);
    }

    public void logout(TIMCallBack callback) {
        if (loginUser == null) {
            IMServer.fail(callback, IMServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        IMServer.logout(this);
        log("logout " + loginUser);
        loginUser = null;
        IMServer.succeed(callback);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(this, type, peer);
    }

    /** Listeners are called in the order added until one returns true. */
    void deliverMessage(TIMMessage msg) {
        List<TIMMessage> msgs = new ArrayList<>();
        msgs.add(msg);
        IMServer.post(() -> {
            for (TIMMessageListener l : messageListeners) {
                if (l.onNewMessages(msgs)) {
                    break;
                }
            }
        });
    }

    void deliverGroupTips(TIMGroupTipsElem tips) {
        TIMUserConfig config = userConfig;
        if (config != null && config.getGroupEventListener() != null) {
            IMServer.post(() -> config.getGroupEventListener().onGroupTipsEvent(tips));
        }
    }

    void log(String msg) {
        TIMSdkConfig config = sdkConfig;
        if (config != null && config.isLogPrintEnabled()) {
            // This stub only prints to the Android log; the real SDK also writes log files on the
            // device.
            android.util.Log.i("imsdk", msg);
        }
    }
}
