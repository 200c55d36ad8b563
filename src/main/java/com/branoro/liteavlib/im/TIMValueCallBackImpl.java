/*
 * Forwards SDK value callbacks, with their result, to a caller's TIMValueCallBack held through a
 * weak reference. If that callback was null, or has been garbage-collected because nothing else
 * references it, errors and results are dropped without notice.
 */
package com.branoro.liteavlib.im;

import com.tencent.imsdk.TIMValueCallBack;

import java.lang.ref.WeakReference;

public class TIMValueCallBackImpl<T> implements TIMValueCallBack<T> {
    private WeakReference<TIMValueCallBack<T>> mReference;

    public TIMValueCallBackImpl(TIMValueCallBack<T> callBack) {
        mReference = new WeakReference<>(callBack);
    }

    @Override
    public void onError(int code, String desc) {
        TIMValueCallBack<T> callBack = mReference.get();
        if (callBack != null) {
            callBack.onError(code, desc);
        }
    }

    @Override
    public void onSuccess(T result) {
        TIMValueCallBack<T> callBack = mReference.get();
        if (callBack != null) {
            callBack.onSuccess(result);
        }
    }
}
