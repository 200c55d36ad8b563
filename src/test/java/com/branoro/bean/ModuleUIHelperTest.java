/*
 * Calls ModuleUIHelper on a bare AppCompatActivity and reads the intents it starts from the
 * activity's shadow. A service-number module opens at once, while a foreign-app module first shows
 * a confirmation dialog, which confirm() accepts. The foreign app is tried twice with the same
 * module: first with nothing installed, then with a launcher activity registered for its package.
 * The two started intents differ only in what the package manager can resolve.
 */
package com.branoro.bean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.serviceno.ServiceChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Opening a workplace module: a service-number module opens that service number's chat; a foreign
 * app, once confirmed, starts the installed app or else opens its download address.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleUIHelperTest {

    @Test
    public void serviceNumberAndForeignAppModulesOpen() throws Exception {
        com.branoro.TestHost.launched();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup because AppCompat views need an AppCompat theme when the
        // activity is created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        AppCompatActivity activity = controller.setup().get();
        try {
            ModuleInfo serviceNo = new ModuleInfo();
            serviceNo.setIdentifier("sn.it");
            serviceNo.setModType(3);
            // Mod type 3 with a ServiceNO JSON as the foreign URL; the number 7 in that JSON
            // should arrive as the chat's sid.
            serviceNo.setForeignUrl("{\"type\":\"ServiceNO\",\"number\":\"7\"}");
            ModuleUIHelper.handleModuleClick(activity, serviceNo);
            Intent chat = shadowOf(activity).getNextStartedActivity();
            assertEquals(ServiceChatActivity.class.getName(), chat.getComponent().getClassName());
            // The string "7" in the JSON comes back as the int 7; the default of 0 would mean the
            // extra is missing.
            assertEquals(7, chat.getIntExtra("sid", 0));

            ModuleInfo foreign = new ModuleInfo();
            foreign.setIdentifier("other");
            foreign.setModType(2);
            foreign.setAndroidPackage("com.example.other");
            foreign.setAppDownloadUrl("https://apps.example/other.apk");
            ModuleUIHelper.callForeignApp(activity, foreign);
            confirm();
            // No activity exists for the package yet, so confirming falls back to viewing the
            // download address.
            Intent download = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals("https://apps.example/other.apk", download.getDataString());

            ComponentName main = new ComponentName("com.example.other", "com.example.other.Main");
            // Registers an activity with a MAIN and LAUNCHER filter so the package manager can
            // find a launch intent for the package.
            shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
            ModuleUIHelper.callForeignApp(activity, foreign);
            confirm();
            Intent started = shadowOf(activity).getNextStartedActivity();
            // With the package now resolvable, the same module starts that launcher activity.
            assertEquals(main, started.getComponent());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    private static void confirm() {
        // Reading the latest dialog means confirm() must come right after the call that shows the
        // confirmation; the positive button accepts it, and the idle runs what the click posts.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
