package com.drarezo.http.error;

/**
 * A reply the caller is told to ignore: no tip is shown for it.
 */
public class IgnoreException extends McException {

    public IgnoreException() {
        super();
    }
}
