/*
 * Transformer that re-subscribes upstream after a token expiry. Each result is checked by
 * CheckReLoginFunction, and the AccessTokenExpiredException it emits reaches retryWhen, which the
 * given AbsRequestReLoginFunction handles.
 */
package com.drarezo.http.rx;

import com.drarezo.http.result.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class ExpiredRetry<T extends Result> implements ObservableTransformer<T, T> {
    private final AbsRequestReLoginFunction<?> function;
    private final int[] customExpireCode;

    public ExpiredRetry(AbsRequestReLoginFunction<?> function) {
        // One retry by default, with no custom expiry codes.
        this(function, DEFAULT_MAX_RETRY);
    }

    public ExpiredRetry(AbsRequestReLoginFunction<?> function, int maxRetryCount, int... customExpireCode) {
        this.function = function;
        // Sets the limit on the passed function itself, so ExpiredRetry instances sharing one
        // function use whichever limit was set last.
        this.function.setMaxRetryCount(maxRetryCount);
        this.customExpireCode = customExpireCode;
    }

    private static final int DEFAULT_MAX_RETRY = 1;

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // The expiry check must come before retryWhen, or the error would not reach the retry
        // function.
        return upstream
                .flatMap(new CheckReLoginFunction(customExpireCode))
                .retryWhen(function);
    }
}
