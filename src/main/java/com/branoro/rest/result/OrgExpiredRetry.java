package com.branoro.rest.result;

import com.branoro.IOrgContext;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.ExpiredRetry;

/**
 * Logs in again with the app's re-login function when an organization request answers that the
 * token expired, then repeats the request once.
 */
public class OrgExpiredRetry<T extends Result> extends ExpiredRetry<T> {

    public OrgExpiredRetry(IOrgContext orgContext) {
        super(orgContext.getReLoginFunction());
    }
}
