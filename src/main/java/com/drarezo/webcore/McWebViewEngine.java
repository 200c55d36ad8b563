/*
 * Cordova SystemWebViewEngine that, when its view is a McWebView, writes itself into that view's
 * parentEngine. Code holding only the view can then reach the engine, as WebFragment.createWebView
 * does.
 */
package com.drarezo.webcore;

import android.content.Context;
import android.util.Log;

import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

public class McWebViewEngine extends SystemWebViewEngine {


    public static final String TAG = McWebViewEngine.class.getSimpleName();

    public McWebViewEngine(Context context, CordovaPreferences preferences) {
        // Builds its own McWebView, so on this path the back-reference is always set.
        this(new McWebView(context), preferences);
        Log.i(TAG, "init");
    }

    public McWebViewEngine(SystemWebView webView) {
        // No preferences are given on this path.
        this(webView, null);
    }

    public McWebViewEngine(SystemWebView webView, CordovaPreferences preferences) {
        super(webView, preferences);
        if (webView instanceof McWebView) {
            ((McWebView) webView).parentEngine = this;
        }
    }

}
