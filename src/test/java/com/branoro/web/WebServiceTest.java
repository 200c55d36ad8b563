/*
 * Checks that the main process' WebService, once bound, hands the web side a non-null binder for
 * each of the eleven feature interfaces listed. TestHost launches the app first; bindService is
 * then called, and idling the main looper delivers the connection before isConnected and
 * getInterface are read.
 */
package com.branoro.web;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.branoro.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Process bridge: the web side binds the main process' WebService and finds, by interface name, a
 * binder for each feature its pages and plugins use.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {

    @Test
    public void poolAnswersEveryFeatureThePagesUse() throws Exception {
        // Launches the app, which provides the service that the bind below reaches.
        TestHost.launched();
        WebAidlManger.bindService(RuntimeEnvironment.getApplication());
        // Idling lets the posted service connection arrive before isConnected is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(WebAidlManger.isConnected());

        WebAidlManger.AidlFactory web = WebAidlManger.getInterface();
        assertNotNull(web.getIModule());
        assertNotNull(web.getIApplication());
        assertNotNull(web.getIPlugin());
        assertNotNull(web.getIAttachment());
        assertNotNull(web.getIMop());
        assertNotNull(web.getIMap());
        assertNotNull(web.getIIM());
        assertNotNull(web.getISetting());
        assertNotNull(web.getIWallet());
        assertNotNull(web.getIPermissions());
        assertNotNull(web.getIGoogleMap());
    }
}
