package com.drarezo.http.rx;

import com.drarezo.http.error.AccessTokenExpiredException;
import com.drarezo.http.error.MaxRetryException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * For retryWhen: when a request fails with an expired token, logs in again (requestReLogin) and
 * lets the request be repeated, at most maxRetryCount times; then fails with MaxRetryException.
 * Other errors pass through.
 *
 * @param <T> what the new login emits
 */
public abstract class AbsRequestReLoginFunction<T> implements Function<Observable<Throwable>, ObservableSource<?>> {

    private int maxRetryCount = 1;
    private int retryCount;

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(throwable -> {
            if (throwable instanceof AccessTokenExpiredException) {
                if (retryCount < maxRetryCount) {
                    retryCount++;
                    return requestReLogin();
                }
                return Observable.error(new MaxRetryException(throwable));
            }
            return Observable.error(throwable);
        });
    }

    /**
     * Logs in again; its first item lets the failed request run once more.
     */
    protected abstract Observable<T> requestReLogin();
}
