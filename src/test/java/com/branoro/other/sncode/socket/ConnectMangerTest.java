package com.branoro.other.sncode.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** SN code over the device socket: after the manager reconnects (as it does after every failed dial) the device's replies still arrive. */
@RunWith(RobolectricTestRunner.class)
public class ConnectMangerTest {
    private static final String SN = "0123456789ABCDEFGHJKLM";

    @Test
    public void replyArrivesAfterReconnect() throws Exception {
        System.setProperty("config.snAesKey", "0123456789abcdef");
        InetAddress loopback = InetAddress.getLoopbackAddress();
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
        try (ServerSocket device = new ServerSocket(0, 1, loopback)) {
            manger.reconnect();
            Thread deviceThread = new Thread(() -> answerRead(device));
            deviceThread.start();
            manger.open(loopback.getHostAddress(), device.getLocalPort());
            await(() -> events.contains("connected"), events);
            manger.send(PacketFactory.createPacketForTransmit(SN, false));
            await(() -> !received.isEmpty(), events);
            assertEquals(SN, received.get(0).getSnCode());
            deviceThread.join(5000);
        } finally {
            manger.quit();
        }
    }

    /** A device that answers one read request with its stored code. */
    private static void answerRead(ServerSocket device) {
        try (Socket socket = device.accept()) {
            InputStream in = socket.getInputStream();
            byte[] header = new byte[6];
            new DataInputStream(in).readFully(header);
            byte[] request = new byte[PacketFactory.byteToInteger(header, 4, 2)];
            System.arraycopy(header, 0, request, 0, 6);
            new DataInputStream(in).readFully(request, 6, request.length - 6);
            byte[] body = AES.decrypt(Arrays.copyOfRange(request, 40, request.length - 16));
            System.arraycopy(DecodeUtil.BarcodeToID(SN.getBytes()), 0, body, 12, 22);
            byte[] encrypted = AES.encrypt(body);
            byte[] reply = new byte[40 + encrypted.length + 16];
            System.arraycopy(request, 0, reply, 0, 40);
            System.arraycopy(encrypted, 0, reply, 40, encrypted.length);
            reply[4] = (byte) reply.length;
            reply[5] = (byte) (reply.length >> 8);
            reply[7] = (byte) 0x80;
            socket.getOutputStream().write(reply);
            socket.getOutputStream().flush();
            Thread.sleep(500);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void await(java.util.function.BooleanSupplier condition, Object state) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(String.valueOf(state), condition.getAsBoolean());
    }
}
