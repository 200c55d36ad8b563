package com.drarezo.webcore;

import org.apache.cordova.engine.SystemWebChromeClient;

/**
 * Cordova's WebChromeClient for pages shown in a McWebView; subclasses override the progress and
 * title callbacks they need.
 */
public class McWebViewChromeClient extends SystemWebChromeClient {

    public McWebViewChromeClient(McWebViewEngine parentEngine) {
        super(parentEngine);
    }
}
