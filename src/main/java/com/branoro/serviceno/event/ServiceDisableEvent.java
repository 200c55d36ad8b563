package com.branoro.serviceno.event;

import com.branoro.serviceno.info.ServiceInfo;

/**
 * A service number has been disabled and leaves the user's list.
 */
public class ServiceDisableEvent {

    private final ServiceInfo serviceInfo;

    public ServiceDisableEvent(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }
}
