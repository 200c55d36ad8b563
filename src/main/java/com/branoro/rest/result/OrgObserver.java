/*
 * Narrows McObserver's reporting to errors other than IgnoreException and routes reports to the
 * application when it implements IOrgContext.
 */
package com.branoro.rest.result;

import android.content.Context;

import com.branoro.IOrgContext;
import com.drarezo.http.error.IgnoreException;
import com.drarezo.http.rx.McObserver;

/**
 * An observer of organization requests: failures other than IgnoreException are reported to the
 * app (IOrgContext.reportException).
 */
public abstract class OrgObserver<T> extends McObserver<T> {

    public OrgObserver(Context context) {
        super(context);
    }

    @Override
    public boolean needToReport(Throwable throwable) {
        return !(throwable instanceof IgnoreException);
    }

    @Override
    public void report(Context context, Throwable throwable) {
        // With a null context, or an application that does not implement IOrgContext, the error is
        // dropped without a report.
        if (context != null && context.getApplicationContext() instanceof IOrgContext) {
            ((IOrgContext) context.getApplicationContext()).reportException(throwable);
        }
    }
}
