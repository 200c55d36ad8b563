/*
 * Unchecked exception for authentication errors, with or without a message.
 */
package com.drarezo.muc.api.error;

public class MucAuthException extends RuntimeException {

    public MucAuthException() {
    }

    public MucAuthException(String message) {
        super(message);
    }
}
