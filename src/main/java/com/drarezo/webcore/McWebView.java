package com.drarezo.webcore;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import org.apache.cordova.engine.SystemWebView;

/**
 * SystemWebView whose parent engine is expected to be a McWebViewEngine.
 */
public class McWebView extends SystemWebView {

    private static final String TAG = McWebView.class.getName();

    public McWebView(Context context) {
        super(context);
        Log.i(TAG, "init");
    }

    public McWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.i(TAG, "init");
    }

    /**
     * Throws ClassCastException if the view is bound to an engine of another class.
     */
    @Override
    public McWebViewEngine getParentEngine() {
        return (McWebViewEngine) super.getParentEngine();
    }
}
