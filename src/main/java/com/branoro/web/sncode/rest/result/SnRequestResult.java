package com.branoro.web.sncode.rest.result;

/**
 * The SN server's answer: callbackStatus "1" or "3" the SN may be written, "2" it has been written already.
 */
public class SnRequestResult {

    private String callbackStatus;

    public String getCallbackStatus() {
        return callbackStatus;
    }
}
