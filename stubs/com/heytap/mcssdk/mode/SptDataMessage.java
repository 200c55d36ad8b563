// Part of the OPPO push SDK stand-in (com.heytap.mcssdk, not served; see PushManager).
// Replaces com.heytap.mcssdk.mode.SptDataMessage: a pass-through data message.
package com.heytap.mcssdk.mode;

public class SptDataMessage {
    private final String content;
    private final String description;

    public SptDataMessage(String content, String description) {
        this.content = content;
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }
}
