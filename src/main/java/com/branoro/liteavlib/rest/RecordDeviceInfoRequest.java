/*
 * Setter-only holder for the platform and channel strings sent with a report. Either one stays
 * null if unset.
 */
package com.branoro.liteavlib.rest;

/**
 * Device part of an actionReport.
 */
public class RecordDeviceInfoRequest {
    private String platform;
    private String channel;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
