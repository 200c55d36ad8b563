/*
 * Write-only request body with setters and no getters. The private field names are the keys a
 * field-based JSON serializer writes, so renaming a field changes the request. Both flags default
 * to false, and any string left unset stays null.
 */
package com.branoro.liteavlib.rest;

/**
 * Body of comment/insertOne.
 */
public class AddCommentRequest {
    private String senderName;
    private String senderId;
    private String avatar;
    private String liveId;
    private boolean anonymous;
    private String content;
    private boolean audit;

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAudit(boolean audit) {
        this.audit = audit;
    }
}
