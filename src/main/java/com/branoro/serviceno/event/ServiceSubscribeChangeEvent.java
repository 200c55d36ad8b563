package com.branoro.serviceno.event;

/**
 * The user's subscribed service numbers have changed: one added, one removed, or the list
 * refreshed from the server.
 */
public class ServiceSubscribeChangeEvent {

    public enum Action {
        ADD,
        DELETE,
        REFRESH
    }

    private final Action action;

    public ServiceSubscribeChangeEvent(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }
}
