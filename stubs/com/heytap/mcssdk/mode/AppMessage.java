// Part of the OPPO push SDK stand-in (com.heytap.mcssdk, not served; see PushManager).
// Replaces com.heytap.mcssdk.mode.AppMessage: a notification message.
package com.heytap.mcssdk.mode;

public class AppMessage {
    private final String title;
    private final String content;

    public AppMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
