package com.drarezo.im.rest;

/**
 * Result of an IM REST call (and of SDK calls shaped alike): {"code", "msg", "data"}; code 0 is
 * success.
 */
public class ImResult<T> {
    public static final int CODE_SUCCESS = 0;

    private int code;
    private String msg;
    private T data;

    public ImResult() {
    }

    public static <T> ImResult<T> success(T data) {
        ImResult<T> result = new ImResult<>();
        result.code = CODE_SUCCESS;
        result.data = data;
        return result;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
