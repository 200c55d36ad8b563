package com.drarezo.http.error;

/**
 * Base of the app's own request errors.
 */
public class McException extends RuntimeException {

    public McException() {
        super();
    }

    public McException(String message) {
        super(message);
    }
}
