package com.drarezo.im.api.listener;

public interface TeamInviteListener extends ImListener{

    /**
     * 邀请请求的结果
     * @param success true or false
     */
    void onResult(boolean success);

}
