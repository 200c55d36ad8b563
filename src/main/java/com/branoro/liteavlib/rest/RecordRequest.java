package com.branoro.liteavlib.rest;

/**
 * Body of audience/actionReport: type ENTER or EXIT of a viewer for a room (targetId).
 */
public class RecordRequest {
    private RecordDeviceInfoRequest deviceInfo;
    private RecordUserRequest user;
    private String type;
    private String targetId;

    public void setDeviceInfo(RecordDeviceInfoRequest deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setUser(RecordUserRequest user) {
        this.user = user;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
