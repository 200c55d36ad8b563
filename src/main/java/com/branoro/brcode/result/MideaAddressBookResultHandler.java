package com.branoro.brcode.result;

import android.app.Activity;

/**
 * An app's own card (X-IDENTIFY) or a vCard, as chosen by the scan callback.
 */
public class MideaAddressBookResultHandler extends ResultHandler {

    public MideaAddressBookResultHandler(Activity activity, ParsedResult result) {
        super(activity, result);
    }

}
