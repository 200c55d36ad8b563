/*
 * Single-method callback that receives the total unread count as an int.
 */
package com.drarezo.im.api.listener;

/**
 * desc   ： 未读数变化的回调
 */
public interface UnreadListener extends ImListener {

    void change(int totalUnreadCount);

}
