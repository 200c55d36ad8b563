/*
 * Checks that both live-room activities take wares mode from the launching intent alone: with
 * IS_LIVEWARES set to true, isLiveWares() returns true, and with no extras it returns false.
 */
package com.branoro.liteavlib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The room's wares (store) entry shows when the live plugin opened the room with IS_LIVEWARES. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomWaresTest {

    @Test
    public void storeEntryFollowsPluginExtra() {
        // The same intent is handed to both activity classes, so each one reads the extra on its
        // own; LIVEWARES_URL rides along but is not asserted.
        Intent withWares = new Intent(ApplicationProvider.getApplicationContext(), ExLiveAVActivity.class)
                .putExtra("IS_LIVEWARES", true)
                .putExtra("LIVEWARES_URL", "https://shop.invalid/live/42");
        // get() returns the activity without running any lifecycle step, so isLiveWares() must
        // give its answer from the intent before onCreate.
        assertTrue(Robolectric.buildActivity(ExLiveAVActivity.class, withWares).get().isLiveWares());
        assertTrue(Robolectric.buildActivity(LiveAVActivity.class, withWares).get().isLiveWares());

        // No extras at all, so the flag is missing rather than false.
        Intent plain = new Intent(ApplicationProvider.getApplicationContext(), ExLiveAVActivity.class);
        assertFalse(Robolectric.buildActivity(ExLiveAVActivity.class, plain).get().isLiveWares());
        assertFalse(Robolectric.buildActivity(LiveAVActivity.class, plain).get().isLiveWares());
    }
}
