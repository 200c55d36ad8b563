package com.drarezo.http.error;

/**
 * The server refused the access token as expired; the request may be retried after a new login.
 */
public class AccessTokenExpiredException extends McHttpException {

    public AccessTokenExpiredException(int code, String message) {
        super(code, message);
    }
}
