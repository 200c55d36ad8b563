/*
 * Write-only body holding who liked (uid, dept, channel), which room (liveId) and how many likes
 * (amount, a long that is 0 unless set). It has setters only.
 */
package com.branoro.liteavlib.rest;

/**
 * Body of liveConfig/praise: the likes one viewer added.
 */
public class PraiseRequest {
    private String channel;
    private String dept;
    private String liveId;
    private String uid;
    private long amount;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}
