package com.drarezo.im.api.exception;

/** The IM server refused a request (code and message as it sent them) or never answered. */
public class ImResponseException extends Exception {

    private final String code;

    public ImResponseException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
