// Part of the Tencent IM SDK stand-in (com.tencent.imsdk, imsdk 5.1.62, which loads libImSDK.so);
// see TIMManager. Replaces com.tencent.imsdk.TIMCallBack.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
