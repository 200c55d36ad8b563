/*
 * Turns IM REST envelopes into stream outcomes for use with concatMap: a result with code 0 passes
 * on unchanged, and anything else becomes an error.
 */
package com.drarezo.im.rest;

import com.drarezo.im.api.exception.ImHttpException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/** Passes a successful ImResult on; any other ends the stream with ImHttpException. */
public class ImFunction<T> implements Function<ImResult<T>, ObservableSource<ImResult<T>>> {
    @Override
    public ObservableSource<ImResult<T>> apply(ImResult<T> result) {
        if (result != null && result.isSuccess()) {
            return Observable.just(result);
        }
        // A null result reports code -1 and no message; otherwise the server's code and msg travel
        // in the exception.
        return Observable.error(new ImHttpException(result == null ? -1 : result.getCode(), result == null ? null : result.getMsg()));
    }
}
