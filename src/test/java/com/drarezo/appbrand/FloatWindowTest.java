/*
 * Robolectric tests that minimising a mini-app page registers it with FloatButton under its
 * address. One module is published. Each test refreshes MamSdk for its own employee id, lets
 * overlays be drawn, starts the module through WebHelper, builds the started intent as AppBrandUI1
 * and idles until the web view exists. It then delivers the activity result that asks for a
 * minimise and checks that FloatButton recognises the module's address while the page stays
 * unfinished. The float button is unbound before the page is destroyed.
 */
package com.drarezo.appbrand;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.branoro.TestHost;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.drarezo.mam.MamSdk;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import standin.server.StandInServers;

/**
 * Minimising a mini-app from its share menu puts it behind the float button, which keeps the
 * app's address to bring it back.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

    private static final String NOTES = "com.example.notes";
    /**
     * Both the published foreignUrl and the address FloatButton is expected to hold for the page.
     */
    private static final String NOTES_URL = "http://127.0.0.1:9/notes/index.html";

    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        JsonObject notes = new JsonObject();
        notes.addProperty("identifier", NOTES);
        notes.addProperty("name", "Notes");
        notes.addProperty("modType", 1);
        notes.addProperty("foreignUrl", NOTES_URL);
        servers = StandInServers.start().publishModule("Office", notes);
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Test
    public void minimisedMiniAppGoesBehindTheFloatButton() throws Exception {
        Application app = TestHost.launched();
        MamSdk.refresh("emp-float", "token", "uid", "pwd");
        // Makes Settings.canDrawOverlays report true before the page opens.
        ShadowSettings.setCanDrawOverlays(true);
        WebHelper.intent(app).identifier(NOTES).from(From.MAIN).start();
        Intent started = shadowOf(app).getNextStartedActivity();
        // The intent WebHelper started is aimed at AppBrandUI1 explicitly, so Robolectric can
        // build that activity from it.
        started.setClass(app, AppBrandUI1.class);
        ActivityController<AppBrandUI1> page = Robolectric.buildActivity(AppBrandUI1.class, started).setup();
        // Up to 200 rounds of 200 ms looper time plus a 50 ms sleep, until the page has its web
        // view.
        for (int i = 0; i < 200 && page.get().getWebView() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertNotNull("page not loaded", page.get().getWebView());

        // Delivers RESULT_OK for request code 2020 with minimize set, then idles so the page acts
        // on it.
        shadowOf(page.get()).callOnActivityResult(2020, Activity.RESULT_OK, new Intent().putExtra("minimize", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no float button for the app", FloatButton.Companion.isSameAppBrandTarget(
                new Intent().putExtra("appBrandUrl", NOTES_URL)));
        // A minimise keeps the activity alive instead of finishing it.
        assertFalse(page.get().isFinishing());
        // Unbinds the float button so it does not carry over into the next test.
        FloatButton.Companion.hideAndUnbindTarget(page.get());
        page.pause().stop().destroy();
    }

    /** A page opened once the tools process is bound to the web service minimises as the first one does. */
    @Test
    public void aLaterPageMinimisesToo() throws Exception {
        Application app = TestHost.launched();
        MamSdk.refresh("emp-float2", "token", "uid", "pwd");
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<AppBrandUI1> page = null;
        // Opens the page twice, destroying the first before the second opens; only the second page
        // is minimised and checked.
        for (int opened = 0; opened < 2; opened++) {
            if (page != null) {
                page.pause().stop().destroy();
            }
            WebHelper.intent(app).identifier(NOTES).from(From.MAIN).start();
            Intent started = shadowOf(app).getNextStartedActivity();
            started.setClass(app, AppBrandUI1.class);
            page = Robolectric.buildActivity(AppBrandUI1.class, started).setup();
            for (int i = 0; i < 200 && page.get().getWebView() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Thread.sleep(50);
            }
        }
        assertNotNull("page not loaded", page.get().getWebView());

        shadowOf(page.get()).callOnActivityResult(2020, Activity.RESULT_OK, new Intent().putExtra("minimize", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no float button for the app", FloatButton.Companion.isSameAppBrandTarget(
                new Intent().putExtra("appBrandUrl", NOTES_URL)));
        assertFalse(page.get().isFinishing());
        FloatButton.Companion.hideAndUnbindTarget(page.get());
        page.pause().stop().destroy();
    }
}
