package com.drarezo.client.result;

/**
 * What to open after start-up: action "h5" or "workingtable", and the app module id.
 */
public class LoginActionResult {

    private String action;
    private String appId;

    public String getAction() {
        return action;
    }

    public String getAppId() {
        return appId;
    }
}
