package com.branoro.model;

/**
 * One tile of the developer screen: its label and the activity it opens (class name).
 */
public class DeveloperModeAction {
    private final String text;
    private final String activityClassName;

    public DeveloperModeAction(String text, String activityClassName) {
        this.text = text;
        this.activityClassName = activityClassName;
    }

    public String getText() {
        return text;
    }

    public String getActivityClassName() {
        return activityClassName;
    }
}
