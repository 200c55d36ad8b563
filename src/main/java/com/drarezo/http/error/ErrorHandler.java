/*
 * Turns request failures into short user toasts and recognizes result codes that mean an expired
 * access token. showError picks a message from the exception type; for a McHttpException with no
 * message it looks up text by error code in the locale's table from HttpMessage. showToast shows
 * the toast directly on the main thread and posts it there from any other thread. parseResult
 * checks a Result code against the built-in expiry codes, then against codes the caller passes.
 */
package com.drarezo.http.error;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.drarezo.http.R;
import com.drarezo.http.result.Result;
import com.drarezo.http.util.PropertiesUtil;
import com.drarezo.util.MainThreadUtils;
import com.drarezo.util.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

public class ErrorHandler {
    private static final String TAG = ErrorHandler.class.getSimpleName();

    /**
     * Codes that parseResult treats as an expired access token, checked before any caller-supplied
     * codes.
     */
    public static final int[] EXPIRE_CODE = {Result.STATE_TOKEN_EXPIRE, Result.STATE_TOKEN_30004_EXPIRE, Result.STATE_TOKEN_15010_EXPIRE, 46001, 58103, 61004, Result.STATE_TOKEN_MAS_EXPIRE};

    /**
     * 消息提醒
     *
     * @param throwable 异常
     * @return 是否弹出过
     */
    public static boolean showError(Context context, Throwable throwable) {
        // Checked first so application errors get their own message or a looked-up one before the
        // transport exception types below.
        if (throwable instanceof McHttpException) {
            if (TextUtils.isEmpty(throwable.getMessage())) {
                final PropertiesUtil properties = HttpMessage.getInstance(context).getHttpProperties();
                // The code as text, for example 46001 becomes "46001", is the key into the
                // locale's message table and is also passed as the second argument to getString.
                String errorCode = String.valueOf(((McHttpException) throwable).getErrorCode());
                String message = properties.getString(errorCode, errorCode);
                showToast(context, message);
            } else {
                showToast(context, throwable.getMessage());
            }
        } else if (throwable instanceof SocketTimeoutException) {
            //主动超时
            showToast(context, context.getString(R.string.http_connect_timeout));
        } else if (throwable instanceof UnknownHostException) {
            //服务器拒绝或网络问题
            showToast(context, context.getString(R.string.http_connect_failed));
        } else if (throwable instanceof HttpException) {
            showToast(context, throwable.getMessage());
        } else if (throwable instanceof SSLHandshakeException) {
            //证书校验失败
            showToast(context, throwable.getMessage());
        } else if (throwable instanceof ConnectException) {
            //无网络连接
            showToast(context, context.getString(R.string.http_disconnected));
        } else {
            // Unrecognized throwables are only logged; returning false tells the caller that no
            // toast was shown.
            Log.e(TAG, "McObserver error", throwable);
            return false;
        }
        return true;
    }


    /**
     * True only when the calling thread's looper is the main looper; a background thread without a
     * looper gets null and so returns false.
     */
    private static boolean isInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Toasts are shown from the main thread, so calls from other threads are posted through
     * MainThreadUtils.
     */
    private static void showToast(final Context context, final String message) {
        if (isInMainThread()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            MainThreadUtils.post(() -> ToastUtils.showShort(context, message));
        }
    }

    /**
     * Returns the exception instead of throwing it, so a stream step can emit it; null means the
     * code is not an expiry code. For example, code 58103 matches the built-in list, and code
     * 12345 matches only if 12345 is among customExpireCode. With no custom codes the second loop
     * does nothing.
     */
    public static AccessTokenExpiredException parseResult(Result result, int... customExpireCode) {
        for (int expireCode : EXPIRE_CODE) {
            if (expireCode == result.getCode()) {
                return new AccessTokenExpiredException(result.getCode(), result.getMsg());
            }
        }
        for (int expireCode : customExpireCode) {
            if (expireCode == result.getCode()) {
                return new AccessTokenExpiredException(result.getCode(), result.getMsg());
            }
        }

        return null;
    }
}
