/*
 * Single-method callback that receives the new StatusCode on each change.
 */
package com.drarezo.im.api.listener;

import com.drarezo.im.api.type.StatusCode;

/**
 * desc   ： 连接状态回调，登录，断开，被踢，等
 */
public interface StatusListener extends ImListener {
    void change(StatusCode statusCode);
}
