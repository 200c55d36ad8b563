/*
 * Gives Weex JavaScript access to Android debug logging, writing messages to logcat at debug level
 * under either a caller-supplied tag or the fixed tag "weex-log".
 */
package com.drarezo.weex.module;

import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.common.WXModule;

public class LogModule extends WXModule {

    @JSMethod(uiThread = true)
    public void isLogEnable(JSCallback callback) {
        if(callback == null){
            return;
        }
        Map<String,String> map = new HashMap<>();
        // The flag is always "0", so callers receive {"logEnable":"0"}; a null callback returns
        // early with no reply.
        map.put("logEnable","0");
        callback.invoke(new Gson().toJson(map));
    }

    @JSMethod(uiThread = true)
    public void tlog(String tag, String message){
        Log.d(tag, message);
    }

    @JSMethod(uiThread = true)
    public void log(String message){
        Log.d("weex-log", message);
    }
}
