/*
 * Drives SystemBean.showCall on a bare AppCompatActivity, taps one row of the action sheet it
 * shows, and reads the result from the Application's shadow or from the clipboard. choose() opens
 * the sheet anew for every pick and lays out its list so the tapped row exists as a view. The test
 * first clears the bean's static instance so the bean picks up this test's Application.
 */
package com.branoro.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.map.en.R;
import com.drarezo.widget.dialog.McActionSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * Tapping a phone number offers a sheet of actions: call opens the dialer on the number, SMS opens
 * a message to it, copy puts it on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemBeanTest {

    private static final String TEL = "+8613800000000";
    /**
     * The order matters: positions 0, 1 and 2 in the test are call, SMS and copy, in that order.
     */
    private static final int[] ACTIONS = {R.string.number_action_local_call, R.string.number_action_sms,
            R.string.number_action_copy_number};

    private static void choose(AppCompatActivity activity, int position) {
        SystemBean.getInstance().showCall(activity, TEL, "Ann", ACTIONS);
        shadowOf(Looper.getMainLooper()).idle();
        McActionSheet sheet = (McActionSheet) activity.getSupportFragmentManager().findFragmentByTag("McActionSheet");
        RecyclerView options = sheet.getDialog().findViewById(R.id.option_list);
        // A RecyclerView creates no child views until it is measured and laid out; an exact 1000
        // by 2000 gives room for all three rows, so getChildAt(position) finds a view.
        options.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1000, 2000);
        // There is one row for each action passed in.
        assertEquals(ACTIONS.length, options.getAdapter().getItemCount());
        options.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void numberActionsDialMessageAndCopy() throws java.lang.Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The bean keeps the first Application it saw; this test's Application is a new one.
        Field instance = SystemBean.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting the static field to null makes the next getInstance build a bean with this
        // test's Application.
        instance.set(null, null);
        com.branoro.TestHost.launched();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        AppCompatActivity activity = controller.setup().get();
        try {
            choose(activity, 0);
            // The dial intent is looked for on the Application's shadow, not the activity's.
            Intent dial = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            // The dial intent carries the number as a tel URI, so it opens the dialer on the
            // number rather than placing the call.
            assertEquals("tel:" + TEL, dial.getDataString());

            choose(activity, 1);
            Intent sms = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, sms.getAction());
            // The message intent addresses the number through an smsto URI.
            assertEquals("smsto:" + TEL, sms.getDataString());

            choose(activity, 2);
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            assertTrue(clipboard.hasPrimaryClip());
            // Copy puts the raw number, plus sign included, as the clip's first item.
            assertEquals(TEL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
