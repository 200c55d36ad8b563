package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.type.SidType;

/**
 * Helpers for session ids. Obtain it through get().
 */
public interface SidManager {
    /**
     * Prefix and fixed sid constants. Any code that builds or compares sids must use these exact
     * strings.
     */
    String PREFIX_SERVICE_NO = "service_no_";
    String C_SID_GROUP_AID = "group_aid";
    String C_SID_SN_AID = "sn_aid";

    static SidManager get() {
        return MIMClient.getManager(SidManager.class);
    }

    /**
     * 是否群聊
     *
     * @param sessionId 会话id
     * @param from_id   发送方id
     * @param to_id     接收方id
     * @return
     */
    boolean isGroupChat(String sessionId, String from_id, String to_id);

    /**
     * 是否文件传输
     *
     * @param sessionId 会话id
     * @param from_id   发送方id
     * @param to_id     接收方id
     * @return
     */
    boolean isFileTransfer(String sessionId, String from_id, String to_id);

    /**
     * Combines uid, fromId and toId into one sid.
     */
    String createUniqueSid(String uid, String fromId, String toId);

    /**
     * 获取跨域会话的appkey
     *
     * @return
     */
    String getCrossDomainAppkey(String sessionId);

    /**
     * 获取文件传输会话Id
     *
     * @return
     */
    String getFileTransferSid();

    /**
     * Takes the sessionId together with the current uid.
     */
    String getToId(String sessionId, String uid);


    /**
     * Takes the same three arguments as isGroupChat and isFileTransfer, but returns a SidType
     * instead of a boolean.
     */
    SidType getType(String sessionId, String from_id, String to_id);

    String getChatSid(String uid, String toId);

    /**
     * Maps a sessionId back to its original sid.
     */
    String getOriginalSid(String sessionId);
}
