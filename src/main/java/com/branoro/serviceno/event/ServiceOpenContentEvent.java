/*
 * Holds the tapped article and the service number whose chat showed it, both fixed at
 * construction; neither argument is checked, so each getter returns whatever was passed, null
 * included.
 */
package com.branoro.serviceno.event;

import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.info.ServiceMessageInfo;

/**
 * An article of a service number's push was tapped in its chat.
 */
public class ServiceOpenContentEvent {

    private final ServiceMessageInfo messageInfo;
    private final ServiceInfo serviceInfo;

    public ServiceOpenContentEvent(ServiceMessageInfo messageInfo, ServiceInfo serviceInfo) {
        this.messageInfo = messageInfo;
        this.serviceInfo = serviceInfo;
    }

    public ServiceMessageInfo getMessageInfo() {
        return messageInfo;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }
}
