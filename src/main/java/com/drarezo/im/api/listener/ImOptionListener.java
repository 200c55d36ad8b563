package com.drarezo.im.api.listener;

/**
 * desc   ： 账号管理
 */
public interface ImOptionListener extends ImListener {

    void report(Exception exception);

    /**
     * @see com.drarezo.im.api.MIMSdkOption 最后一个账号信息源
     * @return true：如果调用sdk尚未登录，sdk会使用此处返回的配置初始化sdkOption, false: 保持SDKOptionManager中暂存的上次登录配置项
     */
    boolean prepareSession();

    String nickName();

    String currentUsername();
}
