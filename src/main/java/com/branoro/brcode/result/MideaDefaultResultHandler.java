package com.branoro.brcode.result;

import android.app.Activity;

/**
 * The app's own codes (own URL scheme, JSON, wallet, service number), as chosen by the scan callback.
 */
public class MideaDefaultResultHandler extends ResultHandler {

    public MideaDefaultResultHandler(Activity activity, ParsedResult result) {
        super(activity, result);
    }

}
