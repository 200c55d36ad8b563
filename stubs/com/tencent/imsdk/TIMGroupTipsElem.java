// Part of the Tencent IM SDK stand-in (com.tencent.imsdk, imsdk 5.1.62, which loads libImSDK.so);
// see TIMManager. Replaces com.tencent.imsdk.TIMGroupTipsElem: the notice
// that a group's membership changed, sent to its other members.
package com.tencent.imsdk;

public class TIMGroupTipsElem extends TIMElem {
    private final String groupId;

    TIMGroupTipsElem(String groupId) {
        super(TIMElemType.GroupTips);
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
