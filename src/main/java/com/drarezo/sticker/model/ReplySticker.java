/*
 * Mutable holder for one reply_sticker row, with a getter and setter for each field and no checks.
 * Unset fields keep Java defaults: 0 for id and timestamp, null for the strings.
 */
package com.drarezo.sticker.model;

/**
 * A sticker someone replied to a message (mid) with; row of reply_sticker, unique on
 * (mid, sender_id, sender_appkey, timestamp).
 */
public final class ReplySticker {

    /**
     * Separate from the unique key. No equals or hashCode is defined, so two instances with the
     * same key fields are equal only when they are the same object.
     */
    private long id;
    private String mid;
    /**
     * Holds only the sticker's id, not its packageId.
     */
    private String stickerId;
    private String senderName;
    private String senderId;
    private String senderAppKey;
    private long timestamp;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getStickerId() {
        return stickerId;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderAppKey() {
        return senderAppKey;
    }

    public void setSenderAppKey(String senderAppKey) {
        this.senderAppKey = senderAppKey;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
