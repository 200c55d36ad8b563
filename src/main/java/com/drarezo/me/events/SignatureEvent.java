package com.drarezo.me.events;

/**
 * The current user's signature (state) was changed to signature.
 */
public class SignatureEvent {
    private final String signature;

    public SignatureEvent(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }
}
