// Part of the Huawei push stand-in (com.huawei.hms.push, vendor repository only; see
// HmsMessageService). Replaces com.huawei.hms.push.RemoteMessage: a pushed message's id and data.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String messageId;
    private final String data;

    public RemoteMessage(String messageId, String data) {
        this.messageId = messageId;
        this.data = data;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getData() {
        return data;
    }
}
