// Part of the Tencent IM SDK stand-in (com.tencent.imsdk, imsdk 5.1.62, which loads libImSDK.so);
// see TIMManager. Replaces com.tencent.imsdk.TIMMessageListener.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
