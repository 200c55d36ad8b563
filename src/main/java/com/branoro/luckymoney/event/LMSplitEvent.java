package com.branoro.luckymoney.event;

/**
 * Someone took a share of a red packet: ChatBean puts a tip into the chat whose body is this
 * event as JSON (read back as IMMessage.ElementSplitLucyMoney).
 */
public class LMSplitEvent {
    private String sid;
    private String uid;
    private String sendToId;
    private String sendToName;
    private String splitId;
    private String splitName;

    public String getSid() {
        return sid;
    }

    public String getUid() {
        return uid;
    }
}
