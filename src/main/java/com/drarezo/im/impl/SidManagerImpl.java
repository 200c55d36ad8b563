package com.drarezo.im.impl;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.type.SidType;
import com.drarezo.im.core.ImSidDelimiter;

/**
 * Session ids: a p2p chat is "uidA" + delimiter + "uidB" (the two ids in order, so both sides
 * make the same sid; the same id twice is the file transfer to oneself), a group chat is the team
 * id, "team" + delimiter + user the group notices. A chat with a user of another app appends
 * "{&}" and that app's key.
 */
public class SidManagerImpl implements SidManager {

    private static final String DIFFERENT_APP_SID_DELIMITER = "{&}";
    private static final String GROUP_NOTICE_PREFIX = "team";

    public static String getDifferentAppSidDelimiter() {
        return DIFFERENT_APP_SID_DELIMITER;
    }

    @Override
    public boolean isGroupChat(String sessionId, String from_id, String to_id) {
        return getType(sessionId, from_id, to_id) == SidType.GROUPCHAT;
    }

    @Override
    public boolean isFileTransfer(String sessionId, String from_id, String to_id) {
        return getType(sessionId, from_id, to_id) == SidType.FILE_TRANSFER;
    }

    @Override
    public String createUniqueSid(String uid, String fromId, String toId) {
        if (toId == null || toId.isEmpty() || toId.equals(fromId)) {
            return uid;
        }
        return getOriginalSid(uid) + DIFFERENT_APP_SID_DELIMITER + toId;
    }

    @Override
    public String getCrossDomainAppkey(String sessionId) {
        if (sessionId == null) {
            return null;
        }
        // a sid without "{&}" belongs to this app
        int index = sessionId.indexOf(DIFFERENT_APP_SID_DELIMITER);
        return index < 0 ? MIMClient.getAppKey() : sessionId.substring(index + DIFFERENT_APP_SID_DELIMITER.length());
    }

    @Override
    public String getFileTransferSid() {
        return ImSidDelimiter.createSidWithDelimiter(MIMClient.getUsername(), MIMClient.getUsername());
    }

    @Override
    public String getToId(String sessionId, String uid) {
        String[] parts = p2pParts(sessionId);
        if (parts == null) {
            return getOriginalSid(sessionId);
        }
        return parts[0].equals(uid) ? parts[1] : parts[0];
    }

    /** from_id and to_id are the sid's app key and the current app key. */
    @Override
    public SidType getType(String sessionId, String from_id, String to_id) {
        if (sessionId == null) {
            return SidType.CONTACT;
        }
        if (sessionId.equals(C_SID_GROUP_AID)) {
            return SidType.GROUP_AID;
        }
        if (sessionId.startsWith(C_SID_SN_AID)) {
            return SidType.SN_AID;
        }
        if (sessionId.startsWith(PREFIX_SERVICE_NO)) {
            return SidType.SERVICE_NO;
        }
        if (sessionId.startsWith(GROUP_NOTICE_PREFIX + ImSidDelimiter.getDelimiter())) {
            return SidType.GROUP_NOTICE;
        }
        String[] parts = p2pParts(sessionId);
        if (parts != null) {
            return parts[0].equals(parts[1]) ? SidType.FILE_TRANSFER : SidType.CONTACT;
        }
        return SidType.GROUPCHAT;
    }

    @Override
    public String getChatSid(String uid, String toId) {
        return toId == null || uid.compareTo(toId) <= 0 ? ImSidDelimiter.createSidWithDelimiter(uid, toId)
                : ImSidDelimiter.createSidWithDelimiter(toId, uid);
    }

    @Override
    public String getOriginalSid(String sessionId) {
        if (sessionId == null) {
            return null;
        }
        int index = sessionId.indexOf(DIFFERENT_APP_SID_DELIMITER);
        return index < 0 ? sessionId : sessionId.substring(0, index);
    }

    private String[] p2pParts(String sessionId) {
        String original = getOriginalSid(sessionId);
        String delimiter = ImSidDelimiter.getDelimiter();
        int index = original == null || delimiter.isEmpty() ? -1 : original.indexOf(delimiter);
        if (index <= 0 || index + delimiter.length() >= original.length()) {
            return null;
        }
        return new String[]{original.substring(0, index), original.substring(index + delimiter.length())};
    }
}
