/*
 * Application-level request failure that carries a numeric server code, an optional message and an
 * optional payload. ErrorHandler uses the code to find display text when the message is empty.
 */
package com.drarezo.http.error;

import javax.annotation.Nullable;

/**
 * 应用级Http异常
 */

public class McHttpException extends McException {
    private int errorCode;//errorCode的作用是检测,部分errorCode还作为独立的提示文本
    private Object data;

    public McHttpException(int code) {
        super();
        errorCode = code;
    }


    public McHttpException(int code, String message) {
        super(message);
        errorCode = code;
    }

    /**
     * Result.check uses this form to pass the response's data along with the failure.
     */
    public McHttpException(int code, String message, Object data) {
        this(code, message);
        this.data = data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Nullable
    public Object getData() {
        return data;
    }
}
