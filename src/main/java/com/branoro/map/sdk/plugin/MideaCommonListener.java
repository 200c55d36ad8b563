package com.branoro.map.sdk.plugin;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.HashMap;

/**
 * What a page container (activity or dialog) offers the common plugins: its title bar, menu,
 * float button, navigation and the page's web view.
 */
public interface MideaCommonListener {

    void setFrom(boolean isH5WebView);

    WebView getWebView();

    void h5LoginCallBack(String phone);

    void hideTitle();

    void showTitle();

    void showFloat();

    void hideFloat();

    void showMenu();

    void goBack();

    void moveToHome();

    void exit();

    void logout();

    void evaluateJavascript(String content, ValueCallback<String> resultCallback);

    void umengEvent(HashMap<String, String> hashMap, int i);
}
