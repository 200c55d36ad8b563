package com.drarezo.http.rx;

import android.content.Context;

import com.drarezo.http.result.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * For concatMap: a Result that is not a success (code 0) becomes an error (AccessTokenExpired-
 * or McHttpException, see Result.check); anything else passes on.
 */
public class McFunction<T, R extends ObservableSource<T>> implements Function<T, R> {
    private final Context mContext;

    public McFunction(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @SuppressWarnings("unchecked")
    @Override
    public R apply(T t) throws Exception {
        if (t instanceof Result) {
            ((Result) t).check(true);
        }
        return (R) Observable.just(t);
    }
}
