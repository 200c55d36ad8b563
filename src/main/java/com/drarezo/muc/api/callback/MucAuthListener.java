/*
 * Callback contract for login events: start (with an auto-login flag), success with the resulting
 * LoginInfo, failure with its cause, and logout. Because it is a lifecycle observer, an owner
 * reaching ON_DESTROY calls remove() automatically.
 */
package com.drarezo.muc.api.callback;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.LoginInfo;

public interface MucAuthListener extends LifecycleObserver {
    /**
     * 开始登陆
     *
     * @param isAutoLogin 是否是自动登陆
     */
    default void onStartLogin(boolean isAutoLogin) {
    }

    /**
     * 登陆成功
     */
    void onLoginSuccess(LoginInfo loginInfo);

    /**
     * 登陆失败
     */
    void onLoginFail(Throwable t);

    /**
     * 退出登录
     */
    void onLogout();

    /**
     * 移除，自定义AuthListener建议调用此方法注销
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    default void remove() {
        // Drops this listener from the collection returned by the SDK singleton's
        // getAuthListener().
        MucSdk.getInstance().getAuthListener().remove(this);
    }

}
