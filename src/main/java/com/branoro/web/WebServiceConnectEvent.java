package com.branoro.web;

/**
 * Posted by WebAidlManger when the binding to WebService is made (sticky) or lost.
 */
public class WebServiceConnectEvent {

    public enum Status {
        Connected, Disconnected
    }

    private final Status status;

    public WebServiceConnectEvent(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
