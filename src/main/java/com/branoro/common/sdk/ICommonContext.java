package com.branoro.common.sdk;

import android.app.Activity;

/**
 * Implemented by the application: gives the activity in front.
 */
public interface ICommonContext {

    Activity getCurrentActivity();
}
