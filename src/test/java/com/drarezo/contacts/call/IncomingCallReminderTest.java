package com.drarezo.contacts.call;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.branoro.map.en.R;
import com.drarezo.util.McPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * The incoming-call reminder consent, as the main screen attaches it when the build offers caller
 * info: asked once; agreeing asks for the phone permissions, and the reminder counts as on only
 * while the phone state, call log and overlay permissions are all granted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IncomingCallReminderTest {

    private ActivityController<AppCompatActivity> controller;

    @Before
    public void setUp() {
        System.setProperty("config.fCallerInfo", "true");
        McPreferences.Companion.init(RuntimeEnvironment.getApplication());
        // a first start: the consent was never answered
        McPreferences.getDefault().remove("show_call_reminder_alert");
        IncomingCallFragment.disableCallReminder();
        controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppStyle);
        controller.setup();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        System.clearProperty("config.fCallerInfo");
    }

    private AlertDialog consent() {
        IncomingCallFragment.attach(controller.get());
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void agreeingAsksForThePermissionsAndTheReminderNeedsAllThree() {
        AlertDialog alert = consent();
        assertTrue(alert.isShowing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AppCompatActivity activity = controller.get();
        // the permission requests run from the fragment agreeing adds
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(IncomingCallFragment.class.getSimpleName()));
        assertFalse(IncomingCallFragment.isEnableCallReminder(activity));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG);
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(IncomingCallFragment.isEnableCallReminder(activity));
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(IncomingCallFragment.isEnableCallReminder(activity));

        // answered once: the next start asks no more
        ShadowDialog.reset();
        IncomingCallFragment.attach(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void disagreeingLeavesTheReminderOffAndIsNotAskedAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG);
        ShadowSettings.setCanDrawOverlays(true);
        consent().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(IncomingCallFragment.isEnableCallReminder(controller.get()));
        ShadowDialog.reset();
        assertNull(consent());
    }
}
