package com.drarezo.im.network;

import com.google.gson.JsonObject;

/**
 * One answer of the IM server: {"sq", "isSuccess", "code", "msg", "data"}; data is a JSON object
 * (an empty one when the server sent none).
 */
public class ImResponse {
    private String sq;
    private boolean isSuccess;
    private String code;
    private String msg;
    private JsonObject data;

    public ImResponse() {
    }

    public ImResponse(String sq, boolean isSuccess, String code, String msg, JsonObject data) {
        this.sq = sq;
        this.isSuccess = isSuccess;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public String getSq() {
        return sq;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JsonObject getData() {
        return data == null ? new JsonObject() : data;
    }
}
