package com.drarezo.mail;

/**
 * The mail account's authentication failed; code and message go back to the caller as they came.
 */
public class MailAuthException extends RuntimeException {

    private final int code;

    public MailAuthException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
