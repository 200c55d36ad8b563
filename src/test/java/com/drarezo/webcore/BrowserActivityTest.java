/*
 * Checks that BrowserActivity.start launches the browser and that its McWebView loads the address.
 * It recreates the activity and counts WebFragments, then loads a second page and taps the
 * toolbar's close button. The helper find walks the decor view to reach the web view each time the
 * view tree is rebuilt.
 */
package com.drarezo.webcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.branoro.TestHost;
import com.drarezo.contacts.ContactsAndOrganizationTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The in-app browser: BrowserActivity.start opens it and its web view loads the address.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    /**
     * Searches the view tree depth first and returns the first McWebView it meets, or null when
     * the tree holds none.
     */
    private static McWebView find(View view) {
        if (view instanceof McWebView) {
            return (McWebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                McWebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void startOpensTheBrowserOnTheAddress() {
        Application app = TestHost.launched();
        // A plain Activity serves as the caller whose start request the shadow application
        // records.
        ActivityController<Activity> caller = Robolectric.buildActivity(Activity.class).setup();
        BrowserActivity.start(caller.get(), "http://127.0.0.1:9/news");
        // getNextStartedActivity hands back the intent that start recorded, and this test reads it
        // only once.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());

        // The browser is built from that very intent, so the address in its extras reaches it.
        ActivityController<BrowserActivity> browser = Robolectric.buildActivity(BrowserActivity.class, started).setup();
        // Idling the main looper runs the posted work that makes the web view load the address.
        shadowOf(Looper.getMainLooper()).idle();
        McWebView web = find(browser.get().getWindow().getDecorView());
        assertNotNull("no web view", web);
        assertEquals("http://127.0.0.1:9/news", shadowOf(web).getLastLoadedUrl());
        // turned: the page is shown once, not stacked on the restored one
        browser.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one WebFragment may exist after recreate; a second would mean the page was
        // stacked on the restored one.
        assertEquals(1, browser.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WebFragment).count());
        // recreate builds a new view tree, so the web view is looked up again.
        web = find(browser.get().getWindow().getDecorView());

        // a link on the page opens the next one: the bar's close (X) leaves the browser at once
        web.loadUrl("http://127.0.0.1:9/news/today");
        // The title callback is invoked by hand, as the web view would on a real page load.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Today");
        ViewGroup bar = (ViewGroup) browser.get().findViewById(com.branoro.map.en.R.id.toolbar_navigation_layout).getParent();
        View close = null;
        // The loop keeps the last ImageButton among the bar's children, which the test takes as
        // the close button.
        for (int i = 0; i < bar.getChildCount(); i++) {
            close = bar.getChildAt(i) instanceof ImageButton ? bar.getChildAt(i) : close;
        }
        shadowOf(Looper.getMainLooper()).idle();
        ContactsAndOrganizationTest.touch(close.getRootView(), close);
        // The activity is finishing right after the tap, with no further looper idling needed.
        assertTrue(browser.get().isFinishing());
        browser.pause().stop().destroy();
        caller.pause().stop().destroy();
    }
}
