package com.drarezo.im.api.type;

/**
 * IM connection status passed to StatusListener. A failed login carries the server's error code;
 * an invalid token is told apart so the app can log in again silently.
 */
public enum StatusCode {
    LOGIN_SUCCESS,
    LOGIN_FAILED,
    KICKED,
    DISCONNECT,
    NETWORK_ERROR,
    CONNECT_FAILED;

    /** Server code of the last change to this status ("0" when none was given). */
    private volatile String code = "0";
    private volatile boolean invalidToken;

    public String getCode() {
        return code;
    }

    public boolean isInvalidToken() {
        return invalidToken;
    }

    public StatusCode code(String code, boolean invalidToken) {
        this.code = code == null ? "0" : code;
        this.invalidToken = invalidToken;
        return this;
    }
}
