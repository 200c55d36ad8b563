/*
 * Lifecycle hooks, all with empty default bodies, so an implementation overrides only the stages
 * it needs. onConnect is the only hook that receives an MIMSdkOption.
 */
package com.drarezo.im.api.listener;

import com.drarezo.im.api.MIMSdkOption;

/**
 * desc   ：sdk生命周期
 */
public interface ImLifecycleListener extends ImListener {

    /**
     * 注册消息
     */
    default void onInit() {
    }

    default void disconnect() {
    }

    /**
     * 储存配置项
     */
    default void onConnect(MIMSdkOption option) {
    }

    /**
     * 所有环境下都要监听，成功后更新本地sdkoption
     */
    default void onConnectSuccess() {
    }

    /**
     * 只有在sdk不在登录中的时候才监听
     */
    default void onCloseConnect() {
    }

    /**
     * sdkMsg保存+多账号刷新的时候通知
     */
    default void onLoginSuccess() {
    }
}
