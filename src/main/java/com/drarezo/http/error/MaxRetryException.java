/*
 * Keeps only the message of the given throwable, not the throwable as a cause.
 */
package com.drarezo.http.error;

public class MaxRetryException extends McException {

    public MaxRetryException(Throwable throwable) {
        super(throwable.getMessage());
    }
}
