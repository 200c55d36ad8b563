package com.drarezo.im.api.model;

import java.io.Serializable;

/**
 * Envelope of a request to the IM server: sid names the service ("team", "msg", ...), cid the
 * command, sq the sequence number the answer carries back, data the payload.
 */
public class BaseInfo<T> implements Serializable {
    private String sid;
    private String cid;
    private String sq;
    private T data;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSq() {
        return sq;
    }

    public void setSq(String sq) {
        this.sq = sq;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
