package com.branoro.glide.exception;

/**
 * A file transfer failed with the file server's error code (see FileErrorEvent and
 * ImMessageFileHelper.getFileState for the codes).
 */
public class FileException extends Exception {
    private final int code;

    public FileException(int code) {
        super("File error: " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
