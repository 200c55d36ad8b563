package com.drarezo.muc.api.callback;

/**
 * Told when the server refuses the stored password (code 61018).
 */
public interface MucPwdInvalidListener {
    void onResult(String code, String msg);
}
