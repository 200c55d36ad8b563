/*
 * Lazily created singleton: the nested holder class builds the single instance on the first
 * getInstance call, relying on class initialization for thread safety, while the private
 * constructor blocks other instances.
 */
package com.iflytek;

import android.content.Context;

public class IFlyTekUtil {

    private IFlyTekUtil() {
    }

    private static class Singleton {
        private static IFlyTekUtil sInstance = new IFlyTekUtil();
    }

    public static IFlyTekUtil getInstance() {
        return Singleton.sInstance;
    }

    public void initIflyTek(Context context, String appId) {

    }

    public void startSpeak(Context context, String content, String diySpeed, IFlyTekListener listener) {

    }

    public void cancelSpeak() {

    }

    public void stopSpeak() {

    }
}
