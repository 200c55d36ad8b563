package com.branoro.events;

/**
 * Shows or hides the loading dialog of the activity in front.
 */
public class ShowLoadingDialogEvent {
    private boolean show;
    private boolean cancelable;

    public ShowLoadingDialogEvent(boolean show, boolean cancelable) {
        this.show = show;
        this.cancelable = cancelable;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isCancelable() {
        return cancelable;
    }
}
