package com.branoro.serviceno.event;

/**
 * A service number's receive mode has been changed (SettingBean.REC_MODE_*): the mode it had and
 * the one it has now.
 */
public class ServiceRecModeChangeRequestEvent {

    private final int previousMode;
    private final int mode;

    public ServiceRecModeChangeRequestEvent(int previousMode, int mode) {
        this.previousMode = previousMode;
        this.mode = mode;
    }

    public int getPreviousMode() {
        return previousMode;
    }

    public int getMode() {
        return mode;
    }
}
