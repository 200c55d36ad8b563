package com.drarezo.webcore;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.branoro.web.plugin.MCDocumentViewerPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Cordova host: config.xml picks the app's web view engine and maps service names to plugins. */
@RunWith(RobolectricTestRunner.class)
public class CordovaDelegateTest {

    @Test
    public void hostLoadsPageInMcEngineWithConfiguredPlugins() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        AppCompatActivity activity = controller.setup().get();
        CordovaDelegate delegate = new CordovaDelegate();
        activity.getSupportFragmentManager().beginTransaction().add(delegate, "cordova").commitNow();

        delegate.loadConfig(activity);
        delegate.loadUrl("file:///android_asset/www/index.html");
        ShadowLooper.idleMainLooper();

        McWebView view = (McWebView) delegate.getCordovaWebView().getView();
        assertTrue(view.getParentEngine() instanceof McWebViewEngine);
        assertSame(view, view.getParentEngine().getView());
        assertTrue(delegate.getCordovaWebView().getPluginManager().getPlugin("MCDocumentViewerPlugin") instanceof MCDocumentViewerPlugin);
    }
}
