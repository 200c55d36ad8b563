package com.branoro.brcode.result;

import android.app.Activity;

/**
 * A SiGe code (URL or JSON), as chosen by the scan callback.
 */
public class SiGeCodeResultHandler extends ResultHandler {

    public SiGeCodeResultHandler(Activity activity, ParsedResult result) {
        super(activity, result);
    }

}
