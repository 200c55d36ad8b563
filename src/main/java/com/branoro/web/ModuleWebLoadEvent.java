package com.branoro.web;

/**
 * Posted on the RxBus when a module page starts and finishes loading.
 */
public class ModuleWebLoadEvent {

    public enum ACTION {
        PAGE_START, PAGE_FINISH
    }

    private final ACTION action;

    public ModuleWebLoadEvent(ACTION action) {
        this.action = action;
    }

    public ACTION getAction() {
        return action;
    }
}
