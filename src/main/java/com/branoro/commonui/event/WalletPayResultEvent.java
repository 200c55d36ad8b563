package com.branoro.commonui.event;

/**
 * Result of a wallet payment made in a web page.
 */
public class WalletPayResultEvent {

    private String result;

    public WalletPayResultEvent setResult(String result) {
        this.result = result;
        return this;
    }

    public String getResult() {
        return result;
    }
}
