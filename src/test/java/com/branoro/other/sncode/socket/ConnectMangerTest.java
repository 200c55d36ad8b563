/*
 * Drives a ConnectManger on Robolectric's main Looper against an SnDevice started for the same SN.
 * It registers listeners, starts the manager, reconnects and opens the socket, then waits for the
 * connection callback. It then sends one packet and waits for a decoded reply. Listener callbacks
 * write into shared lists, and the await helper polls those lists while idling the main Looper, so
 * callbacks posted there get to run.
 */
package com.branoro.other.sncode.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.SnDevice;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * SN code over the device socket (the SnDevice stand-in): after the manager reconnects (as it does
 * after every failed dial) the device's replies still arrive.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectMangerTest {
    private static final String SN = "0123456789ABCDEFGHJKLM";

    @Test
    public void replyArrivesAfterReconnect() throws Exception {
        System.setProperty("config.snAesKey", "0123456789abcdef");
        // CopyOnWriteArrayList lets listener callbacks append while the test thread reads the same
        // list inside await.
        List<String> events = new CopyOnWriteArrayList<>();
        List<PacketFactory.Packet> received = new CopyOnWriteArrayList<>();
        ConnectManger manger = new ConnectManger(Looper.getMainLooper());
        manger.setOnConnectionListener(() -> events.add("connected"));
        manger.setOnPacketListener(new OnPacketListener() {
            @Override public void onSend(PacketFactory.Packet packet) { events.add("sent"); }
            @Override public void onReceive(PacketFactory.Packet packet) { received.add(packet); }
            @Override public void onConnectFailed(Exception e) { events.add("connectFailed"); }
            @Override public void onSendFailed(Exception e) { events.add("sendFailed"); }
            @Override public void onReceiveFailed(Exception e) { events.add("receiveFailed"); }
        });
        manger.start();
        SnDevice device = SnDevice.start(SN);
        try {
            manger.reconnect();
            // Host and port are read from system properties only after SnDevice.start has run; if
            // the port property is unset, Integer.parseInt throws before open is reached.
            manger.open(System.getProperty("config.snCodeHost"), Integer.parseInt(System.getProperty("config.snCodePort")));
            await(() -> events.contains("connected"), events);
            // Passes false where PacketFactoryTest passes true to get the write frame; the reply
            // must carry the SN for the assertion below to hold.
            manger.send(PacketFactory.createPacketForTransmit(SN, false));
            await(() -> !received.isEmpty(), events);
            assertEquals(SN, received.get(0).getSnCode());
        } finally {
            // Runs even when an await fails, so the manager and the device socket do not outlive
            // the test.
            manger.quit();
            device.stop();
        }
    }

    /**
     * Polls the condition every 20 ms for up to 10 seconds, idling the main Looper each round. On
     * timeout the assertion message is String.valueOf(state), which here is the events recorded so
     * far, showing which callbacks fired.
     */
    private static void await(java.util.function.BooleanSupplier condition, Object state) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(String.valueOf(state), condition.getAsBoolean());
    }
}
