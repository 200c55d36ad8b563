/*
 * flatMap step that turns a Result whose code marks an expired token into an error, so a later
 * retryWhen can react to it. Any other result passes through unchanged as a single item.
 */
package com.drarezo.http.rx;

import com.drarezo.http.error.AccessTokenExpiredException;
import com.drarezo.http.error.ErrorHandler;
import com.drarezo.http.result.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class CheckReLoginFunction<T extends Result> implements Function<T, ObservableSource<T>> {
    private final int[] customExpireCode;

    public CheckReLoginFunction(int... customExpireCode) {
        this.customExpireCode = customExpireCode;
    }

    @Override
    public ObservableSource<T> apply(T t) {
        // Custom codes extend the built-in expiry list rather than replacing it.
        AccessTokenExpiredException exception = ErrorHandler.parseResult(t, customExpireCode);
        if (exception != null) {
            return Observable.error(exception);
        }
        return Observable.just(t);
    }

}
