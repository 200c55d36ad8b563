package com.drarezo.webcore;

import org.apache.cordova.engine.SystemWebViewClient;

/**
 * Cordova's WebViewClient for pages shown in a McWebView; subclasses override the page callbacks
 * they need.
 */
public class McWebViewClient extends SystemWebViewClient {

    public McWebViewClient(McWebViewEngine parentEngine) {
        super(parentEngine);
    }
}
