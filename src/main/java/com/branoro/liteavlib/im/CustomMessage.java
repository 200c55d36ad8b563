/*
 * Plain bean mapped to and from the custom-element JSON by field name. The nested Data holds a
 * numeric type and subtype and a string body. peer is transient, so a serializer that skips
 * transient fields, as Gson does by default, neither writes nor reads it. It stays null after
 * parsing until setPeer is called.
 */
package com.branoro.liteavlib.im;

/**
 * The JSON carried by the room's IM custom elements:
 * {fromName, fromId, fromUserAvatar, data:{type, subType, body}}. peer (the group it came from)
 * is set locally and not sent.
 */
public class CustomMessage {
    private String fromName;
    private String fromId;
    private String fromUserAvatar;
    private Data data;
    private transient String peer;

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromUserAvatar() {
        return fromUserAvatar;
    }

    public void setFromUserAvatar(String fromUserAvatar) {
        this.fromUserAvatar = fromUserAvatar;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getPeer() {
        return peer;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    /**
     * type and subType are primitives, so a field missing from the JSON reads as 0 and cannot be
     * told apart from an explicit 0.
     */
    public static class Data {
        private int type;
        private int subType;
        private String body;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSubType() {
            return subType;
        }

        public void setSubType(int subType) {
            this.subType = subType;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }
    }
}
