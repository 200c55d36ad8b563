package com.branoro.bean;

import android.content.Context;
import android.text.TextUtils;

import com.drarezo.base.BaseApplication;
import com.drarezo.http.error.HttpMessage;
import com.drarezo.http.error.McHttpException;
import com.drarezo.im.api.type.StatusCode;

/**
 * Turns server error codes into the text shown to the user. The texts come from the same
 * per-language message files as the HTTP errors (HttpMessage), keyed by the code.
 */
public class ErrorTipBean {

    private ErrorTipBean() {
    }

    /**
     * The text for code, or message when the code has none (or the code itself when there is no
     * message either).
     */
    public static String getErrorMsg(String code, String message) {
        return getErrorMsg(BaseApplication.getInstance(), code, message);
    }

    public static String getErrorMsg(Throwable throwable) {
        if (throwable instanceof McHttpException) {
            return getErrorMsg(String.valueOf(((McHttpException) throwable).getErrorCode()), throwable.getMessage());
        }
        return throwable == null ? null : throwable.getMessage();
    }

    /**
     * The text for the server code carried by an IM status (login failed, kicked).
     */
    public static String getErrMsg(Context context, StatusCode statusCode) {
        return getErrorMsg(context, statusCode.getCode(), null);
    }

    private static String getErrorMsg(Context context, String code, String message) {
        String fallback = TextUtils.isEmpty(message) ? code : message;
        if (TextUtils.isEmpty(code)) {
            return fallback;
        }
        return HttpMessage.getInstance(context).getHttpProperties().getString(code, fallback);
    }
}
