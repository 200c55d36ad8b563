/*
 * Stream error fallback that turns any throwable into a Result built by httpError, so the stream
 * carries on with a normal item instead of an error. Subclasses opt in to reporting and toasts by
 * overriding needToReport and showToast, which both return false by default.
 */
package com.drarezo.http.rx;

import android.content.Context;

import com.drarezo.http.error.ErrorHandler;
import com.drarezo.http.result.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public abstract class AbstractOnHttpError<T>  implements Function<Throwable, ObservableSource<Result<T>>> ,Reportable {
    private final Context mContext;

    public AbstractOnHttpError(Context context) {
        mContext = context;
    }

    @Override
    public ObservableSource<Result<T>> apply(Throwable throwable) throws Exception {
        // Reporting runs before the toast, and neither affects the returned item.
        if (needToReport(throwable)) {
            report(mContext,throwable);
        }
        if (showToast(throwable)) {
            ErrorHandler.showError(mContext.getApplicationContext(), throwable);
        }
        // The message may be null for throwables that have none; the result's code stays
        // Integer.MIN_VALUE.
        return Observable.just(Result.httpError(throwable.getMessage()));
    }

    @Override
    public boolean needToReport(Throwable throwable) {
        return false;
    }

    public boolean showToast(Throwable throwable){
        return false;
    }
}
