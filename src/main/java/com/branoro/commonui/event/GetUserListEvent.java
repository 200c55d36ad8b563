package com.branoro.commonui.event;

import com.branoro.commonui.model.UserInfo;

import java.util.List;

/**
 * Group members loaded in the background, delivered to whoever asked for them.
 */
public class GetUserListEvent {

    private final List<UserInfo> userInfos;

    public GetUserListEvent(List<UserInfo> userInfos) {
        this.userInfos = userInfos;
    }

    public List<UserInfo> getUserInfos() {
        return userInfos;
    }
}
