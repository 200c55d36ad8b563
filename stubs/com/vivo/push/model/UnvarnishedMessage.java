// Part of the vivo push stand-in (com.vivo.push, not served; see PushClient). Replaces
// com.vivo.push.model.UnvarnishedMessage: a pass-through message and its parameters.
package com.vivo.push.model;

import java.util.Map;

public class UnvarnishedMessage {
    private final String message;
    private final Map<String, String> params;

    public UnvarnishedMessage(String message, Map<String, String> params) {
        this.message = message;
        this.params = params;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
