/*
 * Base observer for requests. It unwraps Result items by code, calls onSuccess only for code 0 and
 * turns ignore, token-expiry and other codes into onError with a matching exception. onError shows
 * an optional toast, calls onFailed and an optional report, then onFinal. The terminated flag
 * keeps onComplete from running onFinal a second time. As a lifecycle observer it disposes its
 * subscription on ON_DESTROY.
 */
package com.drarezo.http.rx;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.drarezo.http.error.AccessTokenExpiredException;
import com.drarezo.http.error.ErrorHandler;
import com.drarezo.http.error.IgnoreException;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.result.Result;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class McObserver<T> implements Observer<T>, Disposable,Reportable,LifecycleObserver {
    private static final String TAG = McObserver.class.getSimpleName();
    private final Context mContext;
    private Disposable mDisposable;
    /**
     * Set whenever onNext routes an item to onError, so the onComplete that follows does not call
     * onFinal again.
     */
    private boolean terminated;

    public McObserver(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(T t) {
        // Items that arrive after disposal, or before onSubscribe has stored a disposable, are
        // dropped because isDisposed is true in both cases.
        if (!isDisposed()) {
            if (t instanceof Result) {
                Result result = (Result) t;
                final int code = result.getCode();
                final String message = result.getMsg();
                // Only code 0 counts as success here; code 200 takes the default branch and
                // becomes a McHttpException.
                switch (code) {
                    case Result.STATE_IGNORE:
                        // The flag is set before onError, which runs onFinal itself.
                        terminated = true;
                        onError(new IgnoreException());
                        break;
                    case Result.STATE_SUCCESS:
                        // An exception thrown by the subclass's onSuccess is routed to onError
                        // instead of escaping into the stream.
                        try {
                            onSuccess(t);
                        } catch (Exception e) {
                            terminated = true;
                            onError(e);
                        }
                        break;
                    // Only these three codes map to AccessTokenExpiredException; other expiry
                    // codes known to ErrorHandler, such as 15010 or 46001, reach the default
                    // branch.
                    case Result.STATE_TOKEN_EXPIRE:
                    case Result.STATE_TOKEN_MAS_EXPIRE:
                    case Result.STATE_TOKEN_30004_EXPIRE:
                        terminated = true;
                        onError(new AccessTokenExpiredException(code, message));
                        break;
                    default:
                        terminated = true;
                        onError(new McHttpException(code, message));
                        break;
                }
            } else {
                // Items that are not a Result are passed straight to onSuccess.
                try {
                    onSuccess(t);
                } catch (Exception e) {
                    terminated = true;
                    onError(e);
                }
            }
        }
    }

    @Override
    public void onComplete() {
        // onFinal runs here only when onNext has not already routed an item to onError.
        if (!terminated) {
            onFinal();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The order is toast, onFailed, report, then onFinal, so onFinal always comes last.
        if (showToast(e)) {
            ErrorHandler.showError(mContext, e);
        }
        onFailed(e);
        if (needToReport(e)) {
            report(mContext,e);
        }
        onFinal();
    }

    public Context getContext() {
        return mContext;
    }

    public Disposable getDisposable() {
        return mDisposable;
    }

    public boolean showToast(Throwable throwable){
        return false;
    }

    @Override
    public boolean needToReport(Throwable throwable) {
        return false;
    }

    @Override
    public void report(Context context, Throwable throwable) {

    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void dispose() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        // A missing disposable counts as disposed, so onNext drops items until onSubscribe has
        // run.
        return mDisposable == null || mDisposable.isDisposed();
    }

    public abstract void onSuccess(T t) throws Exception;

    public abstract void onFailed(Throwable e);

    public void onFinal() {
    }
}
