/*
 * Checks that previewWithFiles starts the pager viewer for a supported file and refuses an
 * unsupported one. A bare AppCompatActivity stands in for the page: the plugin is initialised on a
 * CordovaInterfaceImpl around it with no web view. A callback collects each PluginResult in order,
 * so results.get(0) belongs to the PDF call and results.get(1) to the refused one.
 */
package com.branoro.web.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Web page previews a document: previewWithFiles opens the pager viewer or refuses the file. */
@RunWith(RobolectricTestRunner.class)
public class MCDocumentViewerPluginTest {

    @Test
    public void previewWithFilesOpensViewerAndRefusesUnsupportedType() throws Exception {
        com.branoro.TestHost.launched();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // AppCompatActivity requires an AppCompat theme, so the theme is set before setup creates
        // the activity.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        AppCompatActivity activity = controller.setup().get();
        MCDocumentViewerPlugin plugin = new MCDocumentViewerPlugin();
        // The null web view is never reached because the callback overrides sendPluginResult.
        plugin.privateInitialize("MCDocumentViewerPlugin", new CordovaInterfaceImpl(activity), null, new CordovaPreferences());
        List<PluginResult> results = new ArrayList<>();
        CallbackContext callback = new CallbackContext("1", null) {
            @Override
            public void sendPluginResult(PluginResult pluginResult) {
                results.add(pluginResult);
            }
        };

        JSONObject pdf = new JSONObject().put("type", "pdf").put("url", "https://files.example/a.pdf").put("title", "A");
        plugin.execute("previewWithFiles", new JSONArray().put(pdf), callback);

        Intent started = shadowOf(activity).getNextStartedActivity();
        // The viewer is started by an implicit action made from the package name, not by a class.
        assertEquals(activity.getPackageName() + ".PdfPagerActivity", started.getAction());
        // One file gives one-element arrays: its url in "urlArray" and its title in "titleArray".
        assertArrayEquals(new String[]{"https://files.example/a.pdf"}, started.getStringArrayExtra("urlArray"));
        assertArrayEquals(new String[]{"A"}, started.getStringArrayExtra("titleArray"));
        assertEquals(PluginResult.Status.OK.ordinal(), results.get(0).getStatus());

        JSONObject exe = new JSONObject().put("type", "exe").put("url", "https://files.example/a.exe");
        plugin.execute("previewWithFiles", new JSONArray().put(exe), callback);

        // No activity was started for the exe file.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(PluginResult.Status.ERROR.ordinal(), results.get(1).getStatus());
        // The error message is JSON whose "code" field is 2 for this refusal.
        assertEquals(2, new JSONObject(results.get(1).getStrMessage()).getInt("code"));
    }
}
