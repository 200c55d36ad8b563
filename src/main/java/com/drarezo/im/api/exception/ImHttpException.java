package com.drarezo.im.api.exception;

/** An IM REST call answered with a code other than success. */
public class ImHttpException extends ImResponseException {
    public ImHttpException(int code, String message) {
        super(String.valueOf(code), message);
    }
}
