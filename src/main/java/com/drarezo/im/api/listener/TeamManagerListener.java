/*
 * Admin-change callbacks. Both add and remove pass the team id and an allAdmins array.
 */
package com.drarezo.im.api.listener;

public interface TeamManagerListener extends ImListener{

    /**
     * 添加管理
     */
    void add(String teamId, String targetUserId, String[] allAdmins);

    /**
     * 移除管理
     */
    void remove(String teamId, String operatorId, String[] allAdmins);

}
