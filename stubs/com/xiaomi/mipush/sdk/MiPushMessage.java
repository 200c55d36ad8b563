// Part of the Xiaomi push stand-in (com.xiaomi.mipush.sdk, not served; see MiPushClient).
// Replaces com.xiaomi.mipush.sdk.MiPushMessage: a pushed message or notification.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Carries only title, content, description, notify id and extras, a small part of the SDK
 * message's fields.
 */
public class MiPushMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    private String description;
    private int notifyId;
    private HashMap<String, String> extra = new HashMap<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra == null ? new HashMap<>() : new HashMap<>(extra);
    }
}
