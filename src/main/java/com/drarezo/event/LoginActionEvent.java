/*
 * Wraps a LoginActionResult in a public field so it can be passed along as one event object.
 */
package com.drarezo.event;

import com.drarezo.client.result.LoginActionResult;

public class LoginActionEvent {

    public LoginActionResult actionResult;
    public LoginActionEvent(LoginActionResult actionResult) {
        this.actionResult = actionResult;
    }
}
