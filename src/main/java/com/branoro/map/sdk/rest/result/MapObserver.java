package com.branoro.map.sdk.rest.result;

import android.content.Context;
import android.widget.Toast;

import com.drarezo.http.error.McHttpException;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a MAM server call: a successful Result (or any other value) goes to onSuccess; a
 * failed Result, an exception thrown by onSuccess or a stream error goes to onFailed, which logs
 * it and, when made with a context and showToast(e) allows, shows its message.
 */
public abstract class MapObserver<T> implements Observer<T> {
    private final Context context;

    public MapObserver() {
        this(null);
    }

    public MapObserver(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public abstract void onSuccess(T t) throws Exception;

    public void onFailed(Throwable e) {
        MLog.e(e);
        if (context != null && showToast(e) && e.getMessage() != null) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public boolean showToast(Throwable e) {
        return true;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (t instanceof Result && !((Result) t).isSuccess()) {
            Result result = (Result) t;
            onFailed(new McHttpException(result.getCode(), result.getMsg()));
            return;
        }
        try {
            onSuccess(t);
        } catch (Exception e) {
            onFailed(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailed(e);
    }

    @Override
    public void onComplete() {
    }
}
