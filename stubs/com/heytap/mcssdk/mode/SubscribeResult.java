// Part of the OPPO push SDK stand-in (com.heytap.mcssdk, not served; see PushManager).
// Replaces com.heytap.mcssdk.mode.SubscribeResult: one alias, tag or account and its id.
package com.heytap.mcssdk.mode;

public class SubscribeResult {
    private final String content;
    private final String subscribeId;

    public SubscribeResult(String content, String subscribeId) {
        this.content = content;
        this.subscribeId = subscribeId;
    }

    public String getContent() {
        return content;
    }

    public String getSubscribeId() {
        return subscribeId;
    }
}
