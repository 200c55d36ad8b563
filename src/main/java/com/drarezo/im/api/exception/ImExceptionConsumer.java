package com.drarezo.im.api.exception;

import com.drarezo.im.api.manager.LogManager;

import io.reactivex.functions.Consumer;

/**
 * Error consumer for IM calls: a refusal from the server goes to onError(code, message), any other
 * error to onOtherError.
 */
public abstract class ImExceptionConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        Throwable cause = throwable;
        while (cause != null && !(cause instanceof ImResponseException) && cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        if (cause instanceof ImResponseException) {
            onError(((ImResponseException) cause).getCode(), cause.getMessage());
        } else {
            onOtherError(throwable);
        }
    }

    public abstract void onError(String code, String message);

    public void onOtherError(Throwable e) {
        LogManager.get().e(e);
    }
}
