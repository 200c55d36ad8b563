package com.drarezo.im.api.exception;

/**
 * The app refused a file transfer (FileListener): code is a string resource id telling why.
 */
public class FileBisException extends RuntimeException {
    private final int code;

    public FileBisException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
