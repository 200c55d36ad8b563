package com.drarezo.http.rx;

import android.content.Context;

import com.drarezo.http.result.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * For onErrorResumeNext on a stream of Results: any error becomes a failed Result with the error's
 * message (as AbstractOnHttpError does), with no report and no toast.
 */
public class OnHttpErrorNoReport<T extends Result<?>> implements Function<Throwable, ObservableSource<T>> {

    public OnHttpErrorNoReport(Context context) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public ObservableSource<T> apply(Throwable throwable) {
        return Observable.just((T) Result.httpError(throwable.getMessage()));
    }
}
