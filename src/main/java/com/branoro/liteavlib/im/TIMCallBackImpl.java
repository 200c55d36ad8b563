/*
 * Forwards SDK result callbacks to a caller's TIMCallBack held through a weak reference. If that
 * callback was null, or has been garbage-collected because nothing else references it, both
 * results are dropped quietly.
 */
package com.branoro.liteavlib.im;

import com.tencent.imsdk.TIMCallBack;

import java.lang.ref.WeakReference;

public class TIMCallBackImpl implements TIMCallBack {
    private WeakReference<TIMCallBack> mReference;

    public TIMCallBackImpl(TIMCallBack callBack) {
        mReference = new WeakReference<>(callBack);
    }

    @Override
    public void onError(int code, String desc) {
        TIMCallBack callBack = mReference.get();
        if (callBack != null) {
            callBack.onError(code, desc);
        }
    }

    @Override
    public void onSuccess() {
        TIMCallBack callBack = mReference.get();
        if (callBack != null) {
            callBack.onSuccess();
        }
    }
}
