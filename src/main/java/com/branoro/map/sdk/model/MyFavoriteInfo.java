/*
 * Plain holder for the fields of one chat message kept as a favourite; it has no logic, only a
 * getter and setter for each of its thirteen fields, and is filled field by field by whoever
 * builds the favourite.
 */
package com.branoro.map.sdk.model;

/**
 * The message a favourite keeps: the fields of the IMMessage it was made from, sent as the
 * favourite's content.
 */
public class MyFavoriteInfo {

    /**
     * Nothing is checked or defaulted: the strings start null and type, subType and timestamp
     * start at 0 until set.
     */
    private String sId;
    private String scene;
    private String fId;
    private String fName;
    private String toId;
    private int type;
    private int subType;
    private String body;
    private String setting;
    private String push;
    private String mid;
    private long timestamp;
    private String remoteExt;

    /**
     * By Java bean rules the property read through getSId is named SId, not sId, because the first
     * two letters after get are capitals; getFId and getFName behave the same way. Field-based
     * mappers use the field names instead.
     */
    public String getSId() {
        return sId;
    }

    public void setSId(String sId) {
        this.sId = sId;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getFId() {
        return fId;
    }

    public void setFId(String fId) {
        this.fId = fId;
    }

    public String getFName() {
        return fName;
    }

    public void setFName(String fName) {
        this.fName = fName;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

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

    public String getSetting() {
        return setting;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public String getPush() {
        return push;
    }

    public void setPush(String push) {
        this.push = push;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getRemoteExt() {
        return remoteExt;
    }

    public void setRemoteExt(String remoteExt) {
        this.remoteExt = remoteExt;
    }
}
