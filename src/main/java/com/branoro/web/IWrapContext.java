package com.branoro.web;

import android.os.IBinder;

/**
 * Implemented by the application for the web (AppBrand) side: binders of the app's AIDL
 * interfaces by descriptor, and going back to an activity.
 */
public interface IWrapContext {

    /**
     * The app's binder for the given AIDL interface descriptor, or null.
     */
    IBinder matchBinder(String interfaceDescriptor);

    /**
     * Brings the given activity back to the front.
     */
    void goBackToActivity(Class<?> activity);
}
