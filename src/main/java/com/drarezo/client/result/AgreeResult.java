package com.drarezo.client.result;

/**
 * Whether the user agreed to the privacy terms.
 */
public class AgreeResult {

    private Boolean agree;

    public Boolean getAgree() {
        return agree;
    }
}
