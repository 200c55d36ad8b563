package com.branoro.other.sncode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import com.branoro.TestHost;
import com.branoro.map.en.R;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.muc.core.MucRepository;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.server.SnDevice;

/**
 * The SN screens a sales page opens: pick the device's access point, write the SN over its socket,
 * read it back (and, on the stamp screen, restart the device), then close with "written".
 */
@RunWith(RobolectricTestRunner.class)
public class WifiapActivityTest {

    private static final String SN = "0123456789ABCDEFGHJKLM";

    private SnDevice device;
    private Application app;

    @Before
    public void setUp() throws Exception {
        device = SnDevice.start(null);
        app = TestHost.launched();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        ScanResult office = new ScanResult();
        office.SSID = "office";
        ScanResult module = new ScanResult();
        module.SSID = "midea_ac_JKLM";
        shadowOf(wifi).setScanResults(Arrays.asList(office, module));
    }

    @After
    public void tearDown() throws Exception {
        device.stop();
    }

    @Test
    public void wifiapWritesAndReadsBack() throws Exception {
        ActivityController<WifiapActivity> screen = open(WifiapActivity.class, ".WifiapActivity");

        writeThroughDialog(screen.get());
        // read back 5 s after the write
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(screen.get(), () -> screen.get().isFinishing());

        assertEquals(app.getString(R.string.sn_wifi_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(0, device.restarts());
        screen.pause().stop().destroy();
    }

    @Test
    public void stampWritesReadsBackAndRestarts() throws Exception {
        // the stamp screen records who wrote the SN: a signed-in user
        MucRepository.storeLoginInfo(new Gson().fromJson("{\"userInfo\":{\"uid\":\"u1\",\"empId\":\"e1\"}}", LoginInfo.class));
        ActivityController<StampWifiapActivity> screen = open(StampWifiapActivity.class, ".StampWifiapActivity");

        writeThroughDialog(screen.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(screen.get(), () -> screen.get().isFinishing());

        assertEquals(app.getString(R.string.sn_wifi_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(1, device.restarts());
        screen.pause().stop().destroy();
    }

    /** Opened by the action the sales plugin sends, with the SN it checked. */
    private <T extends Activity> ActivityController<T> open(Class<T> type, String action) {
        Intent intent = new Intent(app.getPackageName() + action).putExtra(WifiapActivity.EXTRA_SALE_SN, SN);
        assertEquals(type.getName(), intent.resolveActivity(app.getPackageManager()).getClassName());
        intent.setClass(app, type);
        return Robolectric.buildActivity(type, intent).setup();
    }

    private void writeThroughDialog(Activity screen) throws InterruptedException {
        ListView list = screen.findViewById(R.id.wifi_hot);
        await(screen, () -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button send = dialog.findViewById(R.id.state_and_send_packet);
        await(screen, send::isEnabled);
        send.performClick();
        await(screen, () -> SN.equals(device.sn()));
        // the screen heard that the write went out: it reads back 5 s after that
        await(screen, () -> ((android.os.Handler) ReflectionHelpers.getField(screen, "snCodeProfession")).hasMessages(2));
    }

    /**
     * Waits, with the screen's timers running, as long as the screen leaves a written SN unread: the read and
     * its two retries SN_DELLAY_TIME each; and one SN_DELLAY_TIME more for a slow machine.
     */
    private void await(Activity screen, BooleanSupplier condition) throws InterruptedException {
        long snDelay = ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "snCodeProfession"), "SN_DELLAY_TIME");
        for (long waited = 0; waited < (3 + 1) * snDelay && !condition.getAsBoolean(); waited += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("device SN " + device.sn() + ", connections " + device.connections(), condition.getAsBoolean());
    }
}
