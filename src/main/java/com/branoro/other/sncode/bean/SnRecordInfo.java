package com.branoro.other.sncode.bean;

/**
 * A record of an SN code written to a device: the code, the user who wrote it and when.
 */
public class SnRecordInfo {
    private String sn;
    private String uid;
    private String time;

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
