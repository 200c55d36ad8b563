/*
 * SystemWebView that logs each construction and holds a back-reference to the McWebViewEngine
 * built on it, which WebFragment uses to make its page clients.
 */
package com.drarezo.webcore;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import org.apache.cordova.engine.SystemWebView;

public class McWebView extends SystemWebView {

    private static final String TAG = McWebView.class.getName();

    /**
     * Set by the McWebViewEngine constructor and null until an engine wraps this view.
     */
    McWebViewEngine parentEngine;

    public McWebView(Context context) {
        super(context);
        Log.i(TAG, "init");
    }

    public McWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.i(TAG, "init");
    }

    /**
     * The McWebViewEngine made on this view; stock SystemWebView keeps its engine private.
     */
    public McWebViewEngine getParentEngine() {
        return parentEngine;
    }
}
