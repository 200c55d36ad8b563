package com.drarezo.im.api.model;

import java.util.List;

/** Online status of several users (answer to user/online_status with several uids). */
public class OnlineStatusUser {
    private List<UserOnlineStatus> users;

    public List<UserOnlineStatus> getUsers() {
        return users;
    }
}
