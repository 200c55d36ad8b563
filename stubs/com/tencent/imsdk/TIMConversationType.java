// Part of the Tencent IM SDK stand-in (com.tencent.imsdk, imsdk 5.1.62, which loads libImSDK.so);
// see TIMManager. Replaces com.tencent.imsdk.TIMConversationType.
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
