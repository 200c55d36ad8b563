package com.branoro.serviceno.event;

import com.branoro.serviceno.info.ServicePushInfo;

/**
 * A push for a service number's chat was received and stored.
 */
public class ServiceRecPushEvent {
    private final int sid;
    private final ServicePushInfo push;

    public ServiceRecPushEvent(int sid, ServicePushInfo push) {
        this.sid = sid;
        this.push = push;
    }

    public int getSid() {
        return sid;
    }

    public ServicePushInfo getPush() {
        return push;
    }
}
