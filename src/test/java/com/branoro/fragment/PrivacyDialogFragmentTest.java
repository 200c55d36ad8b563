/*
 * Drives the privacy consent dialog and the document viewer's privacy sheet inside a bare
 * AppCompatActivity under Robolectric. The first test starts PrivacyDialogFragment twice in the
 * same activity with one callback. That callback records, at the moment it runs, whether the
 * application reports consent. The shown helper finds the dialog through its fragment, tagged with
 * PrivacyDialogFragment's simple class name. The second test shows the sheet, recreates the
 * activity and taps the restored sheet. Each step that posts work is followed by idling the main
 * looper, because fragment transactions and dismissals run through it.
 */
package com.branoro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.branoro.ConnectApplication;
import com.branoro.map.en.R;
import com.branoro.widget.McPrivacyActionSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The privacy dialog the splash screen shows before it goes on: agreeing stores consent and tells
 * the caller; disagreeing asks again, then withdraws consent and tells the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogFragmentTest {

    @Test
    public void agreeAndDisagreeSetConsentAndCallBack() {
        com.branoro.TestHost.launched();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The AppCompat theme has to be set on the activity before setup() runs onCreate.
        // AppCompatActivity rejects a window without a Theme.AppCompat descendant.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        AppCompatActivity activity = controller.setup().get();
        // Each entry pairs the callback with the consent flag read inside it. So "agree:true"
        // shows that consent was already stored when onAgress ran, not set afterwards.
        List<String> calls = new ArrayList<>();
        PrivacyDialogFragment.PrivacyDialogCallBack callBack = new PrivacyDialogFragment.PrivacyDialogCallBack() {
            @Override
            public void onAgress() {
                calls.add("agree:" + ConnectApplication.getInstance().isAgressPrivacyPolicy());
            }

            @Override
            public void onDisAgress() {
                calls.add("disagree:" + ConnectApplication.getInstance().isAgressPrivacyPolicy());
            }
        };
        try {
            // Starting with consent withdrawn makes the agree path's change to true observable.
            ConnectApplication.getInstance().disAgressPrivacyPolicy();
            PrivacyDialogFragment.start(activity.getSupportFragmentManager(), callBack);
            // Idling commits the fragment transaction started by start(), so the dialog exists and
            // is showing before the lookup.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = shown(activity);
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.tvAgree).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The agree button both stores consent and dismisses the dialog; the dismissal lands
            // only after the looper is idled.
            assertFalse(dialog.isShowing());
            assertEquals("agree:true", calls.get(0));

            // The same callback is reused, so the disagree outcome is expected as the second
            // recorded entry, at index 1.
            PrivacyDialogFragment.start(activity.getSupportFragmentManager(), callBack);
            shadowOf(Looper.getMainLooper()).idle();
            shown(activity).findViewById(R.id.tvDisagree).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Disagreeing does not close the flow at once; it opens a second, confirming dialog,
            // which is the most recently created one.
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertNotNull(confirm.findViewById(R.id.tvPositive));
            confirm.findViewById(R.id.tvPositive).performClick();
            // No looper idle sits between the click and this check, so the callback must run
            // directly inside the confirm button's click handling.
            assertEquals("disagree:false", calls.get(1));
            assertFalse(ConnectApplication.getInstance().isAgressPrivacyPolicy());
        } finally {
            // The callback is held on the companion object, outside the activity. Clearing it
            // keeps this test's anonymous callback, and the list it captures, from reaching later
            // tests.
            PrivacyDialogFragment.Companion.setMCallBack(null);
            controller.pause().stop().destroy();
        }
    }

    /** The document viewer's privacy sheet, recreated by the system, closes on a tap. */
    @Test
    public void aRecreatedPrivacySheetClosesOnATap() {
        com.branoro.TestHost.launched();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        // The sheet is shown with its default build; recreate() then destroys the activity and
        // restores its fragments from saved state.
        new McPrivacyActionSheet.Builder().build().show(controller.setup().get().getSupportFragmentManager());
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // This lookup returns the fragment the system restored under the tag
        // "McPrivacyActionSheet", not the instance built above, so the tap exercises the recreated
        // sheet.
        DialogFragment sheet = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("McPrivacyActionSheet");
        sheet.getDialog().findViewById(R.id.btn_agress).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A sheet no longer added to its manager shows that the tap dismissed it after the
        // restore.
        assertFalse(sheet.isAdded());
        controller.pause().stop().destroy();
    }

    /**
     * Fails the test when no fragment carries the dialog's tag, so callers always receive the
     * dialog of a fragment that exists.
     */
    private static Dialog shown(AppCompatActivity activity) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PrivacyDialogFragment.class.getSimpleName());
        assertNotNull(fragment);
        return fragment.getDialog();
    }
}
