package com.branoro.rest.result;

import android.content.Context;

import com.branoro.IOrgContext;
import com.drarezo.http.rx.AbstractOnHttpError;

/**
 * Turns a failed organization request into a failed Result and reports the error to the app.
 */
public class OnHttpError<T> extends AbstractOnHttpError<T> {
    private final IOrgContext mOrgContext;

    public OnHttpError(IOrgContext orgContext) {
        super(orgContext.getApplicationContext());
        mOrgContext = orgContext;
    }

    @Override
    public boolean needToReport(Throwable throwable) {
        return true;
    }

    @Override
    public void report(Context context, Throwable throwable) {
        mOrgContext.reportException(throwable);
    }
}
