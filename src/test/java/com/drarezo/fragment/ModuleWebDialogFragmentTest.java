/*
 * Checks the module page shown as a bottom-sheet dialog over a plain AppCompatActivity. Each test
 * builds the fragment's arguments from the extras of a WebHelper intent and shows the dialog. It
 * then polls the main looper until the dialog's view tree holds an McWebView that has loaded a
 * URL, which webView finds. The first test opens the page by address and checks the locale
 * placeholder and the links the WebViewClient takes over. The second stores a ModuleInfo and opens
 * the page by the module's identifier only.
 */
package com.drarezo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.branoro.TestHost;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.model.ModuleInfo;
import com.drarezo.mam.MamSdk;
import com.drarezo.util.LocaleHelper;
import com.drarezo.webcore.McWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The bottom-sheet module page: the address it loads has the user's locale filled in, and the links a page
 * follows are taken by the app where they name a phone number, a document or the page's close; opened
 * with a module's identifier it loads that module's page.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleWebDialogFragmentTest {

    /**
     * Depth-first search of the view tree. It returns the first McWebView in pre-order (the view
     * itself before its children, children in index order), or null when the tree has none.
     */
    private static McWebView webView(View view) {
        if (view instanceof McWebView) {
            return (McWebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                McWebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void localeFilledInAndLinksTakenByTheApp() throws Exception {
        Application app = TestHost.launched();
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set between build and setup because AppCompat views need an AppCompat theme
        // when the activity is created. Setting it after setup would be too late.
        host.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        AppCompatActivity activity = host.setup().get();
        ModuleWebDialogFragment page = ModuleWebDialogFragment.newInstance();
        page.setArguments(WebHelper.intent(app).from(From.WEB).url("127.0.0.1:9/page?loc=${locale}").get().getExtras());
        page.show(activity.getSupportFragmentManager(), "web");

        McWebView web = null;
        // Up to 500 rounds of 200 ms of looper time plus 20 ms of sleep. getDialog can be null
        // until the show transaction runs, so the WebView is searched for again each round until
        // it exists and has loaded a URL.
        for (int i = 0; i < 500 && (web == null || shadowOf(web).getLastLoadedUrl() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
            if (page.getDialog() != null) {
                web = webView(page.getDialog().getWindow().getDecorView());
            }
        }
        assertNotNull("page not loaded", web);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The loaded URL is only checked for its start, so anything the page appends after the
        // locale does not break the check.
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1:9/page?loc=" + LocaleHelper.getLocale(app)));

        WebViewClient client = shadowOf(web).getWebViewClient();
        // Each true return means the app took the link instead of the WebView. Each
        // getNextStartedActivity call takes the next recorded launch, so the checks must follow
        // the order in which the links are tried.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        // A link whose path ends in ".pdf" is expected to open as a view intent typed
        // application/pdf rather than load in the page.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:9/files/plan.pdf"));
        Intent document = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, document.getAction());
        assertEquals("application/pdf", document.getType());
        assertTrue(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:9/page?mc_close"));
        // The dismissal is only checked after idling the main looper, because it completes through
        // work run on that looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isAdded());
        host.pause().stop().destroy();
    }

    @Test
    public void opensTheModuleNamedByItsIdentifier() throws Exception {
        Application app = TestHost.launched();
        ModuleInfo module = new ModuleInfo();
        module.setIdentifier("com.example.sheet");
        module.setName("Sheet");
        module.setModType(1);
        module.setDisplayType(2);
        module.setFavorite(true);
        // This foreign URL is the address the second test expects the page to load for the module.
        module.setForeignUrl("http://127.0.0.1:9/sheet/index.html");
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        AppCompatActivity activity = host.setup().get();
        // after the app's startup, which refreshes MAM with nobody logged in
        MamSdk.refresh("emp-sheet", "token", "uid", "pwd");
        // The module must be stored before the page is shown, since the page finds it only through
        // this identifier.
        ModuleDao.getInstance(app).insertOrUpdate(module);
        ModuleWebDialogFragment page = ModuleWebDialogFragment.newInstance();
        page.setArguments(WebHelper.intent(app).identifier("com.example.sheet").from(From.MAIN).get().getExtras());
        page.show(activity.getSupportFragmentManager(), "web");

        McWebView web = null;
        for (int i = 0; i < 500 && (web == null || shadowOf(web).getLastLoadedUrl() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
            if (page.getDialog() != null) {
                web = webView(page.getDialog().getWindow().getDecorView());
            }
        }
        assertNotNull("page not shown", web);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // String.valueOf keeps the failure message usable when nothing was loaded, and the null
        // check stops startsWith from throwing.
        assertTrue(String.valueOf(loaded), loaded != null && loaded.startsWith("http://127.0.0.1:9/sheet/index.html"));
        host.pause().stop().destroy();
    }
}
