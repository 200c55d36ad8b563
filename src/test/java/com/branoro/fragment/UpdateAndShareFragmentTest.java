/*
 * Runs ModuleWebActivity under Robolectric against servers started once for the class. The first
 * test opens a single page with the update check on and waits for the "newest version" toast. It
 * then publishes a higher version, posts UpdateAppEvent and waits for a DialogFragment to appear.
 * The second test waits for the web view, reaches the common Cordova plugin through the engine's
 * plugin manager, calls showShare and taps the sheet's copy entry. The await helper polls by
 * idling the main looper and sleeping, because server replies arrive on other threads.
 */
package com.branoro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.branoro.TestHost;
import com.branoro.activity.ModuleWebActivity;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.drarezo.webcore.McWebView;
import com.branoro.map.en.R;
import com.branoro.map.sdk.event.UpdateAppEvent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.function.BooleanSupplier;

import standin.server.StandInServers;

/**
 * A screen holding the app-update fragment asks the app-management server for a newer build: on
 * opening (single page) and on UpdateAppEvent; outside the web screen a newer build is sent to the
 * app store. A page's showShare opens the share sheet, whose copy puts the page's link on the
 * clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndShareFragmentTest {

    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Test
    public void aPageOpenedWithUpdateCheckChecksOnOpeningAndOnRequest() throws Exception {
        Application app = TestHost.launched();
        // WebHelper builds the intent's extras; setClass then points it explicitly at
        // ModuleWebActivity, so the controller builds that screen.
        Intent intent = WebHelper.intent(app).url("http://127.0.0.1:9/page").from(From.WEB).singlePage(true)
                .updateCheck(true).startDirectlyIntent();
        intent.setClass(app, ModuleWebActivity.class);
        ActivityController<ModuleWebActivity> page = Robolectric.buildActivity(ModuleWebActivity.class, intent).setup();
        try {
            // Before any version is published, the check made on opening reports the running build
            // as newest, which shows this toast.
            String newest = app.getString(R.string.p_me_about_version_newest);
            await(() -> newest.equals(ShadowToast.getTextOfLatestToast()));

            // Only after publishing does the check posted through EventBus find a newer build; the
            // DialogFragment it raises is what the wait below looks for.
            servers.publishVersion("99.1.0", "Faster start", false);
            EventBus.getDefault().post(new UpdateAppEvent());
            // in the web page the new version is offered for download at once
            await(() -> page.get().getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof DialogFragment));
            assertTrue(page.get().getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof DialogFragment));
        } finally {
            // Teardown runs even when an assertion fails, so the activity does not stay alive into
            // the next test.
            page.pause().stop().destroy();
        }
    }

    @Test
    public void pageShareSheetCopiesTheLink() throws Exception {
        Application app = TestHost.launched();
        Intent intent = WebHelper.intent(app).url("http://127.0.0.1:9/page").from(From.WEB).startDirectlyIntent();
        intent.setClass(app, ModuleWebActivity.class);
        ActivityController<ModuleWebActivity> page = Robolectric.buildActivity(ModuleWebActivity.class, intent).setup();
        try {
            // The web view is created after setup returns. This loop advances the main looper
            // clock up to 20 times by 200 ms, 4 s in all, stopping once the view exists.
            for (int i = 0; i < 20 && page.get().getWebView() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            }
            // The plugin is reached through the web view's engine and its Cordova plugin manager,
            // so execute() runs the same handler a page's JavaScript call would.
            CordovaPlugin common = ((McWebView) page.get().getWebView())
                    .getParentEngine().getCordovaWebView().getPluginManager().getPlugin("MideaCommonPlugin");
            // The share arguments travel as one JSON object in the first slot of the argument
            // array.
            JSONObject share = new JSONObject().put("title", "Expenses").put("url", "https://pages.example/expense/7").put("shareRange", 2);
            // The context has no web view behind it, so sendPluginResult is overridden to drop
            // results rather than deliver them anywhere.
            common.execute("showShare", new JSONArray().put(share), new CallbackContext("1", null) {
                @Override
                public void sendPluginResult(PluginResult pluginResult) {
                }
            });
            shadowOf(Looper.getMainLooper()).idle();

            // The share sheet is the dialog most recently created once the looper has run
            // showShare's work.
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            sheet.findViewById(R.id.share_copy_url).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied text is the url given to showShare, read back from the first item of the
            // clipboard's primary clip.
            assertEquals("https://pages.example/expense/7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals(app.getString(R.string.mc_copy_success), ShadowToast.getTextOfLatestToast());
            // Copying also shows the success toast and closes the sheet, so all three effects are
            // checked.
            assertFalse(sheet.isShowing());
        } finally {
            page.pause().stop().destroy();
        }
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 20 ms each round, so the work of
     * about 10 s of real time can arrive. The condition is read once more in the final assertion,
     * whose message carries the latest toast to show where the flow stopped.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("latest toast " + ShadowToast.getTextOfLatestToast(), true, condition.getAsBoolean());
    }
}
