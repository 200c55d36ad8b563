/*
 * Robolectric tests of how a module identifier or address becomes a loaded web page. Five modules
 * are published, some with placeholders in their addresses, along with one user. open() builds the
 * intent WebHelper produced as a given page class and idles until that page has a web view or is
 * finishing. The tests check which slot action WebHelper starts, which addresses are refused,
 * completed or dropped, and how placeholders are filled and signed. They also check that real
 * touches reach a page's bar and its share menu, with touch() injecting events so whichever window
 * is on top takes them.
 */
package com.drarezo.appbrand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branoro.TestHost;
import com.branoro.activity.ModuleWebActivity;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.map.en.R;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.FromLauncher;
import com.drarezo.webcore.McWebView;
import com.google.gson.JsonObject;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUiAutomation;

import java.time.Duration;

import standin.server.StandInServers;

/**
 * Opening a light app: WebHelper asks the AppBrandContentProvider ("openWebview"), which picks a
 * mini-app slot (or the plain module page), and the slot's page loads the module the MAM server
 * lists.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenModuleTest {

    private static final String TODO = "com.example.todo";
    private static final String TODO_URL = "http://127.0.0.1:9/todo/index.html";
    private static final String SSO = "com.example.sso";
    private static final String MAC = "com.example.travel";
    private static final String UNSIGNED = "com.example.canteen";
    private static final String TIDES = "com.example.tides";
    private static final String TIDES_URL = "http://127.0.0.1:9/tides/";

    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        JsonObject todo = new JsonObject();
        todo.addProperty("identifier", TODO);
        todo.addProperty("name", "Todo");
        todo.addProperty("modType", 1);
        todo.addProperty("foreignUrl", TODO_URL);
        JsonObject sso = new JsonObject();
        sso.addProperty("identifier", SSO);
        sso.addProperty("name", "Expenses");
        sso.addProperty("modType", 1);
        // $Timestamp$, $LoginName$ and $SecKey$ are filled in before loading, and token=none comes
        // out as the user's access token.
        sso.addProperty("foreignUrl", "http://127.0.0.1:9/sso?time=$Timestamp$&user=$LoginName$&sign=$SecKey$&token=none");
        JsonObject mac = new JsonObject();
        mac.addProperty("identifier", MAC);
        mac.addProperty("name", "Travel");
        mac.addProperty("modType", 1);
        // $SecKey$ is the first parameter here, so the signed text starts at at= and runs to the
        // end.
        mac.addProperty("foreignUrl", "http://127.0.0.1:9/travel?mac=$SecKey$&at=$Timestamp$&by=$LoginName$");
        JsonObject unsigned = new JsonObject();
        unsigned.addProperty("identifier", UNSIGNED);
        unsigned.addProperty("name", "Canteen");
        unsigned.addProperty("modType", 1);
        // No $SecKey$: the test expects this address to load exactly as given, placeholders
        // included.
        unsigned.addProperty("foreignUrl", "http://127.0.0.1:9/canteen?at=$Timestamp$&by=$LoginName$");
        JsonObject tides = todo.deepCopy();
        tides.addProperty("identifier", TIDES);
        tides.addProperty("name", "Harbour Tides");
        tides.addProperty("foreignUrl", TIDES_URL);
        servers = StandInServers.start().publishModule("Office", todo).publishModule("Office", sso)
                .publishModule("Office", mac).publishModule("Office", unsigned).publishModule("Office", tides)
                .addUser("alice", "secret-a", "alice", "100", "Alice");
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    private static Intent nextStarted(Application app) {
        // Takes the next started intent off the application's queue; each call consumes one.
        return shadowOf(app).getNextStartedActivity();
    }

    private static <T extends ModuleWebActivity> ActivityController<T> open(Class<T> page, Intent intent) throws InterruptedException {
        // Setting the class turns the action-addressed intent into an explicit one that
        // Robolectric can build.
        intent.setClass(RuntimeEnvironment.getApplication(), page);
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        // a signed address waits for the MAM server's answer on another thread
        for (int i = 0; i < 200 && controller.get().getWebView() == null && !controller.get().isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        return controller;
    }

    @Test
    public void moduleOpensInAMiniAppSlotAndLoadsItsAddress() throws Exception {
        Application app = TestHost.launched();
        MamSdk.refresh("emp-open", "token", "uid", "pwd");

        WebHelper.intent(app).identifier(TODO).from(From.MAIN).start();

        Intent started = nextStarted(app);
        // The slot is picked by action name: the package name followed by the slot's class name.
        assertEquals(app.getPackageName() + ".AppBrandUI1", started.getAction());
        ActivityController<AppBrandUI1> page = open(AppBrandUI1.class, started);
        assertNotNull("page not loaded", page.get().getWebView());
        // The module's foreignUrl is loaded unchanged.
        assertEquals(TODO_URL, shadowOf(page.get().getWebView()).getLastLoadedUrl());
        page.pause().stop().destroy();
    }

    /**
     * The same app again goes back to its running slot, another app takes the next idle slot, and
     * single pages and white-listed apps open the plain module page.
     */
    @Test
    public void slotChoice() throws Exception {
        Application app = TestHost.launched();
        MamSdk.refresh("emp-slots", "token", "uid", "pwd");
        WebHelper.intent(app).identifier(TODO).from(From.MAIN).start();
        ActivityController<AppBrandUI1> page = open(AppBrandUI1.class, nextStarted(app));
        String pkg = app.getPackageName();

        WebHelper.intent(app).identifier(TODO).from(From.MAIN).start();
        assertEquals(pkg + ".AppBrandUI1", nextStarted(app).getAction());
        // This identifier is not published; only the slot action is checked.
        WebHelper.intent(app).identifier("com.example.notes").from(From.MAIN).start();
        assertEquals(pkg + ".AppBrandUI2", nextStarted(app).getAction());
        // singlePage(true) sends even a slot-eligible module to the plain page.
        WebHelper.intent(app).identifier("com.example.notes").singlePage(true).start();
        assertEquals(pkg + ".ModuleWebActivity", nextStarted(app).getAction());
        // The first white-listed identifier goes to the plain page as well.
        WebHelper.intent(app).identifier(AppBrandContentProvider.Companion.getWHITE_LIST()[0]).start();
        assertEquals(pkg + ".ModuleWebActivity", nextStarted(app).getAction());
        page.pause().stop().destroy();
    }

    /**
     * A module the MAM server does not list for the user is refused; a web address without a scheme
     * is loaded over http; an empty address closes the page.
     */
    @Test
    public void pageAddressRules() throws Exception {
        Application app = TestHost.launched();
        MamSdk.refresh("emp-rules", "token", "uid", "pwd");

        ActivityController<ModuleWebActivity> refused = open(ModuleWebActivity.class,
                WebHelper.intent(app).identifier("com.example.unlisted").from(From.MAIN).startDirectlyIntent());
        assertTrue(refused.get().isFinishing());
        // The refusal also shows the module_no_right toast.
        assertEquals(app.getString(com.branoro.map.en.R.string.module_no_right), ShadowToast.getTextOfLatestToast());
        refused.pause().stop().destroy();

        ActivityController<ModuleWebActivity> bare = open(ModuleWebActivity.class,
                WebHelper.intent(app).url("127.0.0.1:9/news").from(From.WEB).startDirectlyIntent());
        assertEquals("http://127.0.0.1:9/news", shadowOf(bare.get().getWebView()).getLastLoadedUrl());
        bare.pause().stop().destroy();

        ActivityController<ModuleWebActivity> empty = open(ModuleWebActivity.class,
                WebHelper.intent(app).url("").from(From.WEB).startDirectlyIntent());
        assertTrue(empty.get().isFinishing());
        assertNull(empty.get().getWebView());
        empty.pause().stop().destroy();
    }

    /**
     * A foreign module whose address asks for the time and the login name is signed by the MAM
     * server before it loads (the signature in whichever parameter holds $SecKey$, of the parameters
     * after it when it is the first), and its token parameter carries the user's token; an address
     * without $SecKey$ loads as the module gives it.
     */
    @Test
    public void foreignModuleAddressIsSignedAndCarriesTheToken() throws Exception {
        Application app = TestHost.launched();
        MucSdk.getInstance().pwdLogin("alice", "secret-a").blockingFirst();
        // alice is signed in first, so MamSdk is refreshed with her real access token, which the
        // token parameter must carry.
        MamSdk.refresh("emp-sign", MucSdk.accessToken(), "alice", "secret-a");

        ActivityController<ModuleWebActivity> page = open(ModuleWebActivity.class,
                WebHelper.intent(app).identifier(SSO).from(From.MAIN).startDirectlyIntent());
        assertNotNull("page not loaded", page.get().getWebView());
        String loaded = shadowOf(page.get().getWebView()).getLastLoadedUrl();
        Uri address = Uri.parse(loaded);
        // The value $LoginName$ is expected to become for this user.
        assertEquals("boe_alice", address.getQueryParameter("user"));
        // $Timestamp$ becomes exactly 14 digits.
        assertTrue(loaded, address.getQueryParameter("time").matches("\\d{14}"));
        // The signed text runs from after ? up to &sign=; for ?time=T&user=U&sign=S&token=X it is
        // time=T&user=U.
        String signed = loaded.substring(loaded.indexOf('?') + 1, loaded.indexOf("&sign="));
        // servers.secKey gives the signature expected for that text.
        assertEquals(servers.secKey(signed), address.getQueryParameter("sign"));
        assertEquals(MucSdk.accessToken(), address.getQueryParameter("token"));
        page.pause().stop().destroy();

        ActivityController<ModuleWebActivity> travel = open(ModuleWebActivity.class,
                WebHelper.intent(app).identifier(MAC).from(From.MAIN).startDirectlyIntent());
        assertNotNull("signed page not loaded", travel.get().getWebView());
        loaded = shadowOf(travel.get().getWebView()).getLastLoadedUrl();
        address = Uri.parse(loaded);
        assertEquals("boe_alice", address.getQueryParameter("by"));
        // With the key first, the signed text is everything after the & before at=: at=T&by=U.
        assertEquals(servers.secKey(loaded.substring(loaded.indexOf("&at=") + 1)), address.getQueryParameter("mac"));
        travel.pause().stop().destroy();

        ActivityController<ModuleWebActivity> canteen = open(ModuleWebActivity.class,
                WebHelper.intent(app).identifier(UNSIGNED).from(From.MAIN).startDirectlyIntent());
        assertNotNull("unsigned page not loaded", canteen.get().getWebView());
        loaded = shadowOf(canteen.get().getWebView()).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:9/canteen?at=$Timestamp$&by=$LoginName$", loaded);
        canteen.pause().stop().destroy();
        MucSdk.getInstance().logout();
    }

    /**
     * Depth-first search for the first TextView whose text equals text, or null.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger's DOWN/UP at the view's centre, taken by the window on top there, as on a device. */
    private static void touch(View view) {
        int[] at = new int[2];
        // Screen coordinates, because the event goes to whichever window is on top at that point,
        // dialogs included, and not to this view's root.
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Injected as real input, so a dialog or window over the view would take the touch
        // instead.
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Nothing stands over a module page: a touch on the page leaves it loaded, the first touch on
     * the bar's overflow (shown once the page asks for it) opens the menu, whose Copy link copies the
     * address the page shares, and close closes the page; the same for a second module.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void moduleBarAnswersRealTouches() throws Exception {
        Application app = TestHost.launched();
        MamSdk.refresh("emp-bar", "token", "uid", "pwd");
        // The same checks run for two modules, each paired with the address its page must keep
        // loaded.
        for (String[] module : new String[][]{{TODO, TODO_URL}, {TIDES, TIDES_URL}}) {
            WebHelper.intent(app).identifier(module[0]).from(From.MAIN).start();
            Intent started = nextStarted(app);
            // The started intent is resolved to its activity class, so each module opens in the
            // page class WebHelper picked.
            ActivityController<? extends ModuleWebActivity> page = open(Class.forName(started
                    .resolveActivity(app.getPackageManager()).getClassName()).asSubclass(ModuleWebActivity.class), started);
            McWebView web = (McWebView) page.get().getWebView();
            Dialog tip = ShadowDialog.getLatestDialog();
            // A tip dialog may show over a fresh page; it is closed with a real touch on its close
            // button.
            if (tip != null && tip.isShowing()) {
                touch(tip.findViewById(com.branoro.connect.R.id.close_btn));
            }
            // Calls showMenu on the page's plugin as a page script would, so the bar's overflow is
            // shown.
            web.getParentEngine().getCordovaWebView().getPluginManager().getPlugin("MideaCommonPlugin")
                    .execute("showMenu", new JSONArray(), new CallbackContext("1", web.getParentEngine().getCordovaWebView()));
            // After the tip is closed and the menu asked for, none of the shown dialogs may still
            // be showing.
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                assertFalse("a dialog stands over the page", shown.isShowing());
            }
            touch(web);
            // A touch on the page must leave its loaded address as it was.
            assertEquals(module[1], shadowOf(web).getLastLoadedUrl());
            touch(page.get().findViewById(R.id.action_overflow));
            // The first touch on the overflow asks the page what to share by evaluating
            // onShareAppMessage().
            assertEquals("onShareAppMessage()", shadowOf(web).getLastEvaluatedJavascript());
            shadowOf(web).getLastEvaluatedJavascriptCallback()
                    .onReceiveValue(JSONObject.quote(new JSONObject().put("title", "Todo").put("url", module[1]).toString()));
            // The answer starts the menu activity; its sheet is the latest dialog shown.
            ActivityController<?> menu = FromLauncher.open(nextStarted(app));
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertNotNull("no Send to chat", withText(sheet, app.getString(R.string.mc_share_to_chat)));
            touch(withText(sheet, app.getString(R.string.mc_share_copy_link)));
            // Copy link must put the shared address on the clipboard and finish the menu.
            assertEquals(module[1], ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                    .getPrimaryClip().getItemAt(0).getText().toString());
            assertTrue("menu still open", menu.get().isFinishing());
            menu.pause().stop().destroy();
            FromLauncher.screenshot(page.get(), "module-page-with-its-bar");
            touch(page.get().findViewById(R.id.action_close));
            // Close finishes the page itself.
            assertTrue("close left the page open", page.get().isFinishing());
            page.pause().stop().destroy();
        }
    }
}
