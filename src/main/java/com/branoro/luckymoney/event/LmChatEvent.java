package com.branoro.luckymoney.event;

/**
 * A red packet was sent to a chat: ChatBean sends it there as a red-packet message whose body is
 * this event as JSON (read back as IMMessage.ElementLuckyMoney).
 */
public class LmChatEvent {
    private String receiveId;
    private String receiveUid;
    private String message;
    private String lmType;
    private String rid;
    private String sendRecordId;
    private String sendId;

    public String getReceiveId() {
        return receiveId;
    }

    public String getReceiveUid() {
        return receiveUid;
    }
}
