package com.drarezo.http.rx;

import com.drarezo.http.error.AccessTokenExpiredException;
import com.drarezo.http.error.MaxRetryException;

import io.reactivex.Observable;

/**
 * The relogin function for clients that may not log in again by themselves: an expired token
 * fails the request at once with MaxRetryException.
 */
public class NeverRequestReLoginFunction<T> extends AbsRequestReLoginFunction<T> {

    public NeverRequestReLoginFunction() {
        setMaxRetryCount(0);
    }

    @Override
    protected Observable<T> requestReLogin() {
        return Observable.error(new MaxRetryException(new AccessTokenExpiredException(0, "relogin not allowed")));
    }
}
