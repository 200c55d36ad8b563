/*
 * Opens WebActivity with a title and an address, then checks the first load, the link handling and
 * the loading dialog through Robolectric's WebView shadow. The WebViewClient and WebChromeClient
 * that the activity installed are taken from the shadow and called directly, as a page load would
 * call them.
 */
package com.branoro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branoro.TestHost;
import com.branoro.map.en.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The plain web page: it loads the address it is given behind a loading dialog, follows web links
 * inside itself and ignores links of other schemes.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void loadsTheAddressAndKeepsWebLinksInside() {
        Application app = TestHost.launched();
        Intent intent = new Intent(app, WebActivity.class)
                .putExtra(WebActivity.TITLE_EXTRA, "Help")
                .putExtra(WebActivity.URL_EXTRA, "http://127.0.0.1:9/help");
        ActivityController<WebActivity> page = Robolectric.buildActivity(WebActivity.class, intent).setup();
        // Runs the work posted during setup before the loaded URL and the dialog are read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = page.get().findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://127.0.0.1:9/help", shadow.getLastLoadedUrl());
        // The latest dialog is taken to be the loading dialog opened together with the load.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        assertTrue(loading.isShowing());

        WebViewClient client = shadow.getWebViewClient();
        // An https link is claimed and loaded in the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://127.0.0.1:9/next"));
        assertEquals("https://127.0.0.1:9/next", shadow.getLastLoadedUrl());
        // A tel link is also claimed, returning true, but it is not loaded: the last URL is still
        // the https one.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:123"));
        assertEquals("https://127.0.0.1:9/next", shadow.getLastLoadedUrl());

        // Full progress closes the loading dialog once the looper has run.
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        page.pause().stop().destroy();
    }
}
