package com.drarezo.muc.rx;

import com.drarezo.http.result.Result;
import com.drarezo.http.rx.ExpiredRetry;

/**
 * Repeats a request once after renewing an expired access token.
 */
public class Retry<T extends Result> extends ExpiredRetry<T> {

    public Retry() {
        super(new RequestReLoginFunction());
    }
}
