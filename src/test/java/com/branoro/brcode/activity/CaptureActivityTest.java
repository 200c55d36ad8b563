/*
 * Drives the scan screen under Robolectric by handing text straight to the fragment in its scan
 * container, as if the camera had read it, then checks where that text goes. The helper scanned
 * idles the main looper before and after the hand-off, so the fragment is attached first and
 * whatever it posts has run before the asserts. checkActivities(true) makes starting an activity
 * that no declared component resolves fail, so every intent the screens start must resolve. Each
 * activity is paused, stopped and destroyed in a finally block, so a failed assert doesn't leave
 * it alive for the next step.
 */
package com.branoro.brcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.branoro.TestHost;
import com.branoro.brcode.addition.R;
import com.branoro.wallet.activity.TransferActivity_;
import com.drarezo.contacts.ContactsAndOrganizationTest;
import com.drarezo.scan.MideaScanCallback;
import com.drarezo.start.FromLauncher;
import com.tencent.tmf.scan.api.ValueCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The scan screen routes what the camera read: opened by a web page (from H5) it hands the text back
 * as its result; opened in the app, plain text is shown on the result screen, which copies it, or
 * takes a code typed by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /**
     * The cast to ValueCallback<String> is unchecked because the generic type is erased. If the
     * container held some other fragment, the test would fail with a ClassCastException rather
     * than a clean assert.
     */
    @SuppressWarnings("unchecked")
    private static void scanned(ActivityController<CaptureActivity> controller, String text) {
        // Runs pending main-looper work, such as fragment transactions, so that findFragmentById
        // can find the scan fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_zxing_container);
        ((ValueCallback<String>) fragment).onResult(text);
        // Runs what onResult posted, such as finishing or starting the next screen, so the caller
        // sees its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts Toolbar views depth-first in the tree under view. A leaf gives 0 or 1, and a Toolbar
     * nested inside another counts twice. Example: a decor view holding one Toolbar with two plain
     * children gives 0 + 1 + 0 + 0 = 1.
     */
    private static int toolbars(View view) {
        int count = view instanceof Toolbar ? 1 : 0;
        // The instanceof check in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += toolbars(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanResultGoesBackToPageOrToResultScreen() throws Exception {
        Application app = TestHost.launched();
        shadowOf(app).checkActivities(true);
        // Only the source extra set to FROM_TYPE_H5 chooses the hand-back path. The second run
        // below uses the same request code 0 without it and reaches ResultActivity instead.
        Intent fromPage = CaptureActivity.intent(app, 0).putExtra(MideaScanCallback.EXTRA_FROM, MideaScanCallback.FROM_TYPE_H5);
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, fromPage).setup();
        try {
            scanned(controller, "hello scanner");
            // On the hand-back path the screen finishes with RESULT_OK and puts the text under
            // SCAN_RESULT. It is stored as a CharSequence, hence the toString before comparing.
            assertTrue(controller.get().isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
            assertEquals("hello scanner", shadowOf(controller.get()).getResultIntent().getCharSequenceExtra("SCAN_RESULT").toString());
        } finally {
            controller.pause().stop().destroy();
        }

        controller = Robolectric.buildActivity(CaptureActivity.class, CaptureActivity.intent(app, 0)).setup();
        // shown is declared outside the try so that the result screen can still be opened after
        // the scan activity is destroyed.
        Intent shown;
        try {
            scanned(controller, "hello scanner");
            // getNextStartedActivity returns the intent the shadow recorded; it does not launch
            // that activity.
            shown = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(ResultActivity.class.getName(), shown.getComponent().getClassName());
            assertEquals("hello scanner", shown.getCharSequenceExtra("result").toString());
            // The scan screen also finishes after it hands the text on, so going back doesn't
            // return to the camera.
            assertTrue(controller.get().isFinishing());
        } finally {
            controller.pause().stop().destroy();
        }
        // the result screen has one bar, whose back names itself and leaves
        Activity result = FromLauncher.open(shown).get();
        // Counting from the decor view takes in a bar from the theme as well as one from the
        // layout, so 1 means no second bar.
        assertEquals(1, toolbars(result.getWindow().getDecorView()));
        View back = result.findViewById(R.id.toolbar_navigation_button);
        FromLauncher.assertLetterReads(back);
        FromLauncher.screenshot(result, "scan-result-back");
        // The touch goes through the decor view to the back view, and the screen must be finishing
        // afterwards.
        ContactsAndOrganizationTest.touch(result.getWindow().getDecorView(), back);
        assertTrue(result.isFinishing());
    }

    /** A wallet receipt code opens the wallet's transfer screen, which refuses: no money moves. */
    @Test
    public void walletReceiptOpensTheTransferScreenWhichRefuses() throws Exception {
        Application app = TestHost.launched();
        shadowOf(app).checkActivities(true);
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, CaptureActivity.intent(app, 0)).setup();
        try {
            scanned(controller, "connect://wallet/receipt?action=pay&money=12.5&jid=bob");
            Intent transfer = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(12.5, transfer.getDoubleExtra("money", 0), 0);
            assertEquals("bob", transfer.getStringExtra("jid"));
            Activity opened = FromLauncher.open(transfer).get();
            assertEquals(TransferActivity_.class, opened.getClass());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(opened).getResultCode());
            assertTrue(opened.isFinishing() && controller.get().isFinishing());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void resultScreenCopiesTheResultOrReturnsTheTypedCode() {
        Application app = TestHost.launched();
        Intent shown = new Intent(app, ResultActivity.class).putExtra(ResultActivity.EXTRA_RESULT, "hello scanner");
        ActivityController<ResultActivity> controller = Robolectric.buildActivity(ResultActivity.class, shown).setup();
        try {
            assertEquals("hello scanner", ((TextView) controller.get().findViewById(R.id.content)).getText().toString());
            assertTrue(shadowOf(controller.get()).clickMenuItem(R.id.action_copy));
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("hello scanner", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        } finally {
            controller.pause().stop().destroy();
        }

        Intent manual = new Intent(app, ResultActivity.class).putExtra(ResultActivity.EXTRA_MODE, ResultActivity.INPUT_MODE);
        controller = Robolectric.buildActivity(ResultActivity.class, manual).setup();
        try {
            ((EditText) controller.get().findViewById(R.id.input_area)).setText("6901234567892");
            controller.get().findViewById(R.id.action_ok).performClick();
            assertTrue(controller.get().isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
            assertEquals("6901234567892", shadowOf(controller.get()).getResultIntent().getStringExtra("SCAN_RESULT"));
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
