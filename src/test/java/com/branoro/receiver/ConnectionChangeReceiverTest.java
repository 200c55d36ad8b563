/*
 * Sets up a themed AppCompatActivity and attaches it to the Observer singleton of
 * ConnectionChangeReceiver. It registers a receiver for CONNECTIVITY_ACTION and queues one
 * download task through MapSDK. It then sends connectivity broadcasts and, after each one, checks
 * the shown dialog and the MapSDK download queue. The Observer, the MapSDK queue and ShadowDialog
 * are global, so the finally block undoes each of them.
 */
package com.branoro.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.branoro.TestHost;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.model.ModuleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The network changes while workplace apps download: the downloads pause and the user is asked
 * whether to go on (resume) or not (drop them). The broadcast sent on registering is ignored.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionChangeReceiverTest {

    @Test
    public void changeWhileDownloadingAsksToResumeOrDrop() {
        TestHost.launched();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup because AppCompat requires a Theme.AppCompat descendant
        // when the activity's content is created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        AppCompatActivity activity = controller.setup().get();
        ConnectionChangeReceiver.Observer.getInstance().attach(activity);
        ConnectionChangeReceiver receiver = new ConnectionChangeReceiver();
        activity.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        ModuleInfo module = new ModuleInfo();
        module.setIdentifier("com.example.expense");
        MapSDK.addDownloadTask(module);
        // Reset so that getLatestDialog only sees dialogs raised by the broadcasts that follow.
        ShadowDialog.reset();
        try {
            changeNetwork(activity);
            assertNull("first broadcast ignored", ShadowDialog.getLatestDialog());

            // After the second broadcast, nextDownloadTask returns null while the queued task is
            // held back.
            changeNetwork(activity);
            assertNull("downloads paused", MapSDK.nextDownloadTask());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling lets the work posted by the positive click run before the queue is checked
            // again.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull("downloads resumed", MapSDK.nextDownloadTask());

            // Reset again so the dialog fetched next is the one raised by the third broadcast, not
            // the one already answered.
            ShadowDialog.reset();
            changeNetwork(activity);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse("downloads dropped", MapSDK.hasDownloadTask());
        } finally {
            activity.unregisterReceiver(receiver);
            ConnectionChangeReceiver.Observer.getInstance().onDestroy();
            // Clears the queue and then resumes it, so whichever assertion failed, the next test
            // finds MapSDK empty and unpaused.
            MapSDK.clearDownloadTask();
            MapSDK.resumeDownloadTask();
            // The activity is torn down only after the receiver is unregistered and the Observer
            // is released.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Sends one connectivity broadcast and idles the main Looper, so the receiver and any dialog
     * it shows have run before the caller asserts.
     */
    private static void changeNetwork(AppCompatActivity activity) {
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
