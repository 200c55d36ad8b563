package com.drarezo.im.api.type;

/** 会话类型: what a session id names, see SidManager.getType. */
public enum SidType {
    CONTACT,
    GROUPCHAT,
    FILE_TRANSFER,
    GROUP_AID,
    SN_AID,
    SERVICE_NO,
    GROUP_NOTICE
}
