package com.drarezo.client.result;

/**
 * Whether the user may use the app.
 */
public class CheckPriviledgeResult {

    private boolean priviledge;

    public boolean isPriviledge() {
        return priviledge;
    }
}
