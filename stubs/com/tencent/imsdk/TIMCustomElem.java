// Part of the Tencent IM SDK stand-in (com.tencent.imsdk, imsdk 5.1.62, which loads libImSDK.so);
// see TIMManager. Replaces com.tencent.imsdk.TIMCustomElem: an element carrying the app's own bytes.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data;

    public TIMCustomElem() {
        super(TIMElemType.Custom);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
