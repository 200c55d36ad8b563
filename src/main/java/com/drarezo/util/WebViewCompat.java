/*
 * Interface exposing a WebView's chrome and view clients, with a static helper that runs
 * JavaScript only where WebView.evaluateJavascript exists.
 */
package com.drarezo.util;

import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public interface WebViewCompat {

    WebChromeClient getWebChromeClient();

    WebViewClient getWebViewClient();
    static void evaluateJavascript(WebView webview, String script, ValueCallback<String> result) {
        // Below API 19 the script is not run and result is never called.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            webview.evaluateJavascript(script, result);
        }
    }
}
