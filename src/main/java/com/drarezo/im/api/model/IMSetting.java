package com.drarezo.im.api.model;

/** A locally kept setting: its value as stored (encoded as saved) and the user it belongs to. */
public class IMSetting {
    private final String key;
    private final String value;
    private final String uid;

    public IMSetting(String key, String value, String uid) {
        this.key = key;
        this.value = value;
        this.uid = uid;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getUid() {
        return uid;
    }
}
